/*
 * Turns a ksoap2 SoapObject whose children describe shelf participation executions into a list of
 * DTOParticipationShelfExecute. ksoap2 can then serialize that list through KvmSerializable by
 * reading its size, its elements and one shared property descriptor.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOParticipationShelfExecute;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorParticipationShelfExecute extends Vector<DTOParticipationShelfExecute> implements KvmSerializable {


    public VectorParticipationShelfExecute() {
    }

    /**
     * Children are converted in source order and appended, so list order follows the response. A
     * null argument returns an empty list.
     */
    public VectorParticipationShelfExecute(SoapObject aNote) {
        super();

        if (aNote == null)
            return;

        if (aNote != null) {

            int cnt = aNote.getPropertyCount();

            for (int i = 0; i < cnt; i++) {
                Object obj = aNote.getProperty(i);

                // The class equality test, not instanceof, admits only plain SoapObject children.
                if (obj != null && obj.getClass().equals(SoapObject.class)) {
                    SoapObject pii = (SoapObject) aNote
                            .getProperty(i);
                    DTOParticipationShelfExecute ne = new DTOParticipationShelfExecute(pii);

                    this.add(ne);
                }
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        // Delegates to Vector.get, so an index outside 0 to size-1 throws
        // ArrayIndexOutOfBoundsException.
        return this.get(index);
    }

    @Override
    public int getPropertyCount() {
        // The serializer writes exactly this many properties.
        return this.size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        info.name = "DTOParticipationShelfExecute";
        info.type = DTOParticipationShelfExecute.class;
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
