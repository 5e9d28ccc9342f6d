/*
 * Maps a ksoap2 SoapObject's children to DTOSurveyExecute objects held in this list. The list is
 * serialized for ksoap2 via KvmSerializable using its size, its elements and one descriptor.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOSurveyExecute;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorSurveyExecute extends Vector<DTOSurveyExecute> implements
        KvmSerializable {

    public VectorSurveyExecute() {
    }

    public VectorSurveyExecute(SoapObject aEx) {
        super();

        // Null yields an empty list.
        if (aEx == null)
            return;

        if (aEx != null) {

            int cnt = aEx.getPropertyCount();

            for (int i = 0; i < cnt; i++) {
                Object obj = aEx.getProperty(i);

                // Children of exactly class SoapObject are converted. For children SoapObject,
                // null, SoapObject, the list ends with two entries.
                if (obj != null && obj.getClass().equals(SoapObject.class)) {
                    SoapObject ch = (SoapObject) aEx.getProperty(i);
                    DTOSurveyExecute sc = new DTOSurveyExecute(ch);

                    this.add(sc);
                }
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        // Returns the element at index, throwing for indexes outside the list's size.
        return this.get(index);
    }

    @Override
    public int getPropertyCount() {
        return this.size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Every element is reported under this name and type.
        info.name = "DTOSurveyExecute";
        info.type = DTOSurveyExecute.class;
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
