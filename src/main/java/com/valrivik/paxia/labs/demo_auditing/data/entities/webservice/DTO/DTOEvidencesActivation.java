/*
 * Wraps one evidence image for a SOAP exchange through ksoap2. The constructor turns the Image
 * primitive into a VectorByte. The serializer then sends that VectorByte back as its string form,
 * as the single property named Image, with a capital I.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorByte;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTOEvidencesActivation implements KvmSerializable {

    public VectorByte Image;

    public DTOEvidencesActivation() {
    }

    public DTOEvidencesActivation(SoapObject soapObject) {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("Image")) {
            // The cast to SoapPrimitive means the image must arrive as a text value, not as a
            // nested element.
            SoapPrimitive primitive = (SoapPrimitive) soapObject.getProperty("Image");
            Image = new VectorByte(primitive);
        }
    }

    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                // Calls toString on Image, so Image must be set before this object is serialized.
                return Image.toString();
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
                info.name = "Image";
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
