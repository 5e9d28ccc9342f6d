/*
 * Holds DTOGeolocationExecute items exchanged with a SOAP service via ksoap2. The SoapObject
 * constructor walks the response's children in order and turns each complex child into a DTO. The
 * KvmSerializable methods let the serializer read the list back by index to write a request.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOGeolocationExecute;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorGeolocationExecute extends Vector<DTOGeolocationExecute> implements
        KvmSerializable {

    public VectorGeolocationExecute() {
    }

    public VectorGeolocationExecute(SoapObject input) {
        // A null input leaves the list empty.
        if (input == null)
            return;
        if (input != null) {
            int size = input.getPropertyCount();
            for (int i0 = 0; i0 < size; i0++) {
                Object obj = input.getProperty(i0);
                // Only children of exactly the SoapObject class are converted. Nulls, primitives
                // and subclasses are skipped, so positions in this list need not match child
                // positions.
                if (obj != null && obj.getClass().equals(SoapObject.class)) {
                    SoapObject item = (SoapObject) input.getProperty(i0);
                    add(new DTOGeolocationExecute(item));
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
     * The name and type are the same for every index.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        info.name = "DTOGeolocationExecute";
        info.type = DTOGeolocationExecute.class;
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
