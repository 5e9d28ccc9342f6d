/*
 * Builds a list of DTONoteDetails from the children of a ksoap2 SoapObject and serves it back
 * through the KvmSerializable contract, where the property count is the list size and property i
 * is element i.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTONoteDetails;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorNoteDetail extends Vector<DTONoteDetails> implements KvmSerializable {


    public VectorNoteDetail() {
    }

    public VectorNoteDetail(SoapObject aNote) {
        super();

        // Null input leaves the list empty.
        if (aNote == null)
            return;

        if (aNote != null) {

            int cnt = aNote.getPropertyCount();

            for (int i = 0; i < cnt; i++) {
                Object obj = aNote.getProperty(i);

                // An exact class match filters the children: for children SoapObject, primitive,
                // SoapObject, the list holds two details, and the second is built from source
                // index 2.
                if (obj != null && obj.getClass().equals(SoapObject.class)) {
                    SoapObject pii = (SoapObject) aNote
                            .getProperty(i);
                    DTONoteDetails ne = new DTONoteDetails(pii);

                    this.add(ne);
                }
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        return this.get(index);
    }

    @Override
    public int getPropertyCount() {
        return this.size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // The index is ignored, and every element is described with this one name and type.
        info.name = "DTONoteDetail";
        info.type = DTONoteDetails.class;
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
