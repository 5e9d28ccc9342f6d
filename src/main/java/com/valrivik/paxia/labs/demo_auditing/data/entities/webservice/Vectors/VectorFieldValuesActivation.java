/*
 * Holds DTOFieldValuesActivation items read from a SOAP response and written back through ksoap2.
 * The SoapObject constructor maps each complex child to one DTO in child order. The
 * KvmSerializable index methods expose the resulting list so the serializer can emit one element
 * per item.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOFieldValuesActivation;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorFieldValuesActivation extends Vector<DTOFieldValuesActivation> implements
        KvmSerializable {

    public VectorFieldValuesActivation() {
    }

    public VectorFieldValuesActivation(SoapObject input) {
        // A null input yields an empty list with no error.
        if (input == null)
            return;
        if (input != null) {
            int size = input.getPropertyCount();
            for (int i0 = 0; i0 < size; i0++) {
                Object obj = input.getProperty(i0);
                // The check requires the child's class to equal SoapObject exactly. Null children,
                // primitives and subclasses are skipped, which can make the list shorter than the
                // child count.
                if (obj != null && obj.getClass().equals(SoapObject.class)) {
                    SoapObject item = (SoapObject) input.getProperty(i0);
                    add(new DTOFieldValuesActivation(item));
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
     * All indexes report the same element name and type.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        info.name = "DTOFieldValuesActivation";
        info.type = DTOFieldValuesActivation.class;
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
