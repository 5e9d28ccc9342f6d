/*
 * Turns the children of a ksoap2 SoapObject into a list of DTOVisits and serializes that list back
 * through KvmSerializable, with one property per visit.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOVisits;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorVisits extends Vector<DTOVisits> implements KvmSerializable {

    public VectorVisits() {
    }

    /**
     * The constructor declares a checked Exception, so callers must catch it or pass it on. A null
     * argument returns an empty list.
     */
    public VectorVisits(SoapObject aDTOVisits) throws Exception {
        super();

        if (aDTOVisits == null)
            return;

        if (aDTOVisits != null) {

            int cnt = aDTOVisits.getPropertyCount();
            for (int i = 0; i < cnt; i++) {
                Object obj = aDTOVisits.getProperty(i);

                // Children that are null or not exactly SoapObject are skipped, so the list can
                // hold fewer visits than the response has children.
                if (obj != null && obj.getClass().equals(SoapObject.class)) {
                    SoapObject ch = (SoapObject) aDTOVisits
                            .getProperty(i);
                    DTOVisits sc = new DTOVisits(ch);
                    this.add(sc);

                }
            }

        }
    }

    @Override
    public Object getProperty(int index) {

        // Returns the visit at index, throwing for indexes beyond the list.
        return this.get(index);
    }

    @Override
    public int getPropertyCount() {
        return this.size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // All visits share one name and type.
        info.name = "DTOVisits";
        info.type = DTOVisits.class;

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
