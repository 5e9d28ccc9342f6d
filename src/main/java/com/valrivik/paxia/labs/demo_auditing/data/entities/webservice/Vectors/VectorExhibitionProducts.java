/*
 * Holds DTOExhibitionProductExecute items exchanged with a SOAP service through ksoap2. The
 * SoapObject constructor converts each complex child of a response, in order, into one DTO.
 * getPropertyCount, getProperty and getPropertyInfo then let the serializer walk the same list to
 * write it out.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOExhibitionProductExecute;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorExhibitionProducts extends Vector<DTOExhibitionProductExecute> implements
        KvmSerializable {

    public VectorExhibitionProducts() {
    }

    public VectorExhibitionProducts(SoapObject input) {
        // A null input returns immediately, so the list stays empty.
        if (input == null)
            return;
        if (input != null) {
            int size = input.getPropertyCount();
            for (int i0 = 0; i0 < size; i0++) {
                Object obj = input.getProperty(i0);
                // Conversion happens only for children whose class is exactly SoapObject. Null
                // children and primitive values are skipped, so the list can hold fewer entries
                // than the response has children.
                if (obj != null && obj.getClass().equals(SoapObject.class)) {
                    SoapObject item = (SoapObject) input.getProperty(i0);
                    add(new DTOExhibitionProductExecute(item));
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
     * The index is not used: all elements share one element name and type.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        info.name = "DTOExhibitionProductExecute";
        info.type = DTOExhibitionProductExecute.class;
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
