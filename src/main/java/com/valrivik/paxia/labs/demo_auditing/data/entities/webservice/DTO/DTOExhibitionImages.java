/*
 * Maps a SOAP object that holds one "image" property into a VectorByte field, and gives that field
 * back to the ksoap2 serializer as a single string property at index 0. Data comes in only through
 * the SoapObject constructor, because setProperty ignores whatever it is given.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorByte;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DTOExhibitionImages implements KvmSerializable {
    public VectorByte image;

    public DTOExhibitionImages() {

    }

    // A null soapObject, or one without "image", leaves image null, and getProperty(0) then throws
    // NullPointerException when it calls toString.
    public DTOExhibitionImages(SoapObject soapObject) {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("image")) {
            // The value is cast straight to SoapPrimitive, so a complex value here throws
            // ClassCastException.
            SoapPrimitive property = (SoapPrimitive) soapObject.getProperty("image");
            image = new VectorByte(property);
        }

    }

    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return image.toString();
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "image";
                break;
            default:
                break;
        }

    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public String getInnerText() {
        return null;
    }

    @Override
    public void setInnerText(String value) {
    }
}
