/*
 * Gathers DTOSurveyImage objects from the SoapObject children of a ksoap2 response and exposes
 * them to ksoap2 as a KvmSerializable list, with property i being image i.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOSurveyImage;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorSurveyImage extends Vector<DTOSurveyImage> implements KvmSerializable {


    public VectorSurveyImage() {
    }

    public VectorSurveyImage(SoapObject aImage) {
        super();

        // With no source object the list is left empty.
        if (aImage == null)
            return;

        if (aImage != null) {

            int cntSi = aImage.getPropertyCount();

            for (int i = 0; i < cntSi; i++) {
                Object objSi = aImage.getProperty(i);

                // Null children, and any child whose class is not exactly SoapObject, are ignored,
                // so image positions may not match child positions.
                if (objSi != null && objSi.getClass().equals(SoapObject.class)) {
                    SoapObject pi = (SoapObject) aImage
                            .getProperty(i);
                    DTOSurveyImage img = new DTOSurveyImage(pi);

                    this.add(img);
                }
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        return this.get(index);
    }

    @Override
    public int getPropertyCount() {
        // Tells the serializer how many images to write.
        return this.size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // All images are written under this one element name, which differs from the class name.
        info.name = "SurveyImage";
        info.type = DTOSurveyImage.class;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public String getInnerText() {
        return null;
    }

    @Override
    public void setInnerText(String innerText) {
    }
}
