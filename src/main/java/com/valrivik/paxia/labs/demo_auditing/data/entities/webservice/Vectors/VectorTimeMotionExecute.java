/*
 * Builds a list of DTOTimeMotionExecute from the children of a ksoap2 SoapObject and lets ksoap2
 * serialize it through KvmSerializable. The count, the element lookup and a single descriptor are
 * all taken from the list.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOTimeMotionExecute;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorTimeMotionExecute extends Vector<DTOTimeMotionExecute>
        implements KvmSerializable {


    public VectorTimeMotionExecute() {
    }

    public VectorTimeMotionExecute(SoapObject aTimeMotionExecute) {
        super();

        // A null response produces an empty list instead of failing.
        if (aTimeMotionExecute == null)
            return;

        if (aTimeMotionExecute != null) {
            int cnt = aTimeMotionExecute.getPropertyCount();
            for (int i = 0; i < cnt; i++) {
                Object obj = aTimeMotionExecute.getProperty(i);
                // The test uses class equality rather than instanceof, so only plain SoapObject
                // children are converted, each appended in source order.
                if (obj != null && obj.getClass().equals(SoapObject.class)) {
                    SoapObject pii = (SoapObject) aTimeMotionExecute
                            .getProperty(i);
                    DTOTimeMotionExecute ne = new DTOTimeMotionExecute(pii);

                    this.add(ne);
                }
            }
        }

    }

    @Override
    public Object getProperty(int index) {
        // Vector.get throws for an index outside 0 to size-1.
        return this.get(index);
    }

    @Override
    public int getPropertyCount() {
        return this.size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // The index is unused, and each element gets this name and type.
        info.name = "DTOTimeMotionExecute";
        info.type = DTOTimeMotionExecute.class;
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
