/*
 * Collects DTOCompetitionExecute items from a SOAP response and exposes them to ksoap2 as a
 * serializable sequence. The SoapObject constructor converts each complex child in order into a
 * DTO. The index-based KvmSerializable methods read from this same list when a request is written.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOCompetitionExecute;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorCompetitionExecute extends Vector<DTOCompetitionExecute> implements KvmSerializable {

    public VectorCompetitionExecute() {
    }

    public VectorCompetitionExecute(SoapObject input) {
        // A null response yields an empty list rather than an exception.
        if (input == null)
            return;
        if (input != null) {
            int size = input.getPropertyCount();
            for (int i0 = 0; i0 < size; i0++) {
                Object obj = input.getProperty(i0);
                // Only children whose class is exactly SoapObject become DTOs. Anything else,
                // including null, is skipped without leaving a gap in the list.
                if (obj != null && obj.getClass().equals(SoapObject.class)) {
                    SoapObject item = (SoapObject) input.getProperty(i0);
                    add(new DTOCompetitionExecute(item));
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
     * The same name and type are reported for every index.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        info.name = "DTOCompetitionExecute";
        info.type = DTOCompetitionExecute.class;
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
