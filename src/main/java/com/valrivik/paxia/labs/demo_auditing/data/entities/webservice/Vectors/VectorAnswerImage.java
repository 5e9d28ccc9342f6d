/*
 * Keeps DTOAnswerImage items read from a SOAP response and offers them back to ksoap2 for
 * serialization. The SoapObject constructor walks the response children in order and wraps each
 * complex child in a DTO. The serializer then reads the list through getPropertyCount, getProperty
 * and getPropertyInfo.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOAnswerImage;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorAnswerImage extends Vector<DTOAnswerImage> implements KvmSerializable {

    public VectorAnswerImage() {
    }

    public VectorAnswerImage(SoapObject input) {
        // With a null input the list simply stays empty.
        if (input == null)
            return;
        if (input != null) {
            int size = input.getPropertyCount();
            for (int i0 = 0; i0 < size; i0++) {
                Object obj = input.getProperty(i0);
                // The class check is exact equality, so null children, primitive values and
                // SoapObject subclasses never reach DTOAnswerImage.
                if (obj != null && obj.getClass().equals(SoapObject.class)) {
                    SoapObject item = (SoapObject) input.getProperty(i0);
                    add(new DTOAnswerImage(item));
                }

            }
        }
    }

    public Object getProperty(int index) {
        return this.get(index);
    }

    public int getPropertyCount() {
        return this.size();
    }

    /**
     * Every element is written as "AnswerImages", whatever the index.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        info.name = "AnswerImages";
        info.type = DTOAnswerImage.class;
    }

    public void setProperty(int index, Object value) {
    }

    @Override
    public String getInnerText() {
        return null;
    }

    @Override
    public void setInnerText(String s) {
    }

}
