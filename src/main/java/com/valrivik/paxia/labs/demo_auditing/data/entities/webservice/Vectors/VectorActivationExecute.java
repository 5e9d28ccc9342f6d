/*
 * Holds DTOActivationExecute items that travel to and from a SOAP service through ksoap2. The
 * SoapObject constructor turns each nested complex child of a response into one DTO, keeping child
 * order. The KvmSerializable methods give that same list back to the serializer by index, so it
 * can be written out again.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOActivationExecute;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorActivationExecute extends Vector<DTOActivationExecute> implements
        KvmSerializable {

    public VectorActivationExecute() {
    }

    /**
     * A null input returns at once and leaves the list empty.
     */
    public VectorActivationExecute(SoapObject input) {
        if (input == null)
            return;
        if (input != null) {
            int size = input.getPropertyCount();
            for (int i0 = 0; i0 < size; i0++) {
                Object obj = input.getProperty(i0);
                // Only children whose runtime class is exactly SoapObject are converted. Null
                // children, primitives and SoapObject subclasses are skipped, so the list can end
                // up shorter than input.getPropertyCount().
                if (obj != null && obj.getClass().equals(SoapObject.class)) {
                    SoapObject item = (SoapObject) input.getProperty(i0);
                    add(new DTOActivationExecute(item));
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
     * The index is ignored, so every element is written under the same element name and DTO type.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        info.name = "DTOActivationExecute";
        info.type = DTOActivationExecute.class;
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
