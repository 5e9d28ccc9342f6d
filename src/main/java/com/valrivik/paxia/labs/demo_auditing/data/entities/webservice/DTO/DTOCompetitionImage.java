/*
 * Wraps one image for a SOAP exchange through ksoap2. The constructor turns the response's image
 * primitive into a VectorByte. The serializer then sends that VectorByte back as its string form,
 * as the single property named image.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorByte;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTOCompetitionImage implements KvmSerializable {

    public VectorByte image;

    public DTOCompetitionImage() {
    }

    public DTOCompetitionImage(SoapObject soapObject) {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("image")) {
            // The cast to SoapPrimitive means the image must arrive as a text value, not as a
            // nested element.
            SoapPrimitive primitive = (SoapPrimitive) soapObject.getProperty("image");
            image = new VectorByte(primitive);
        }
    }

    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                // Calls toString on image, so image must be set before this object is serialized.
                return image.toString();
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "image";
                break;
        }
    }

    @Override
    public String getInnerText() {
        return null;
    }

    @Override
    public void setInnerText(String s) {
    }

    @Override
    public void setProperty(int index, Object value) {
    }
}
