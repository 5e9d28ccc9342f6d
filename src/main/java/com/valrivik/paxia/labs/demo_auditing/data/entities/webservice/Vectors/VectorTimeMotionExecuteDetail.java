/*
 * Reads time-motion execution details from a ksoap2 SoapObject into a list of
 * DTOTimeMotionExecuteDetail and serves that list back to ksoap2 as KvmSerializable properties,
 * one per detail.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOTimeMotionExecuteDetail;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorTimeMotionExecuteDetail extends
        Vector<DTOTimeMotionExecuteDetail> implements KvmSerializable {


    public VectorTimeMotionExecuteDetail() {
    }

    public VectorTimeMotionExecuteDetail(SoapObject aTimeMotionExecuteDetail) {
        super();

        // Null input ends construction with no details.
        if (aTimeMotionExecuteDetail == null)
            return;

        if (aTimeMotionExecuteDetail != null) {
            int cnt = aTimeMotionExecuteDetail.getPropertyCount();
            for (int i = 0; i < cnt; i++) {
                Object obj = aTimeMotionExecuteDetail.getProperty(i);
                // Only exact SoapObject children qualify. With five children of which two are
                // primitives, three details are stored, in their original relative order.
                if (obj != null && obj.getClass().equals(SoapObject.class)) {
                    SoapObject pii = (SoapObject) aTimeMotionExecuteDetail
                            .getProperty(i);
                    DTOTimeMotionExecuteDetail ne = new DTOTimeMotionExecuteDetail(
                            pii);

                    this.add(ne);
                }
            }
        }

    }

    @Override
    public Object getProperty(int index) {
        // The lookup and the count come straight from the Vector, so details added later are
        // serialized too.
        return this.get(index);
    }

    @Override
    public int getPropertyCount() {
        return this.size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Every detail, whatever its index, is described with this name and the detail class.
        info.name = "DTOTimeMotionExecuteDetail";
        info.type = DTOTimeMotionExecuteDetail.class;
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
