/*
 * Collects DTOProductIndicator objects parsed from a ksoap2 SoapObject's children and presents
 * them to ksoap2 as a KvmSerializable whose properties are the list's elements in order.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOProductIndicator;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorProductIndicator extends Vector<DTOProductIndicator>
        implements KvmSerializable {

    public VectorProductIndicator() {
    }

    public VectorProductIndicator(SoapObject aPr) {
        super();

        // Without a source object the list stays empty.
        if (aPr == null)
            return;

        if (aPr != null) {

            int cnt = aPr.getPropertyCount();

            for (int i = 0; i < cnt; i++) {
                Object obj = aPr.getProperty(i);

                // A null child, or one of any class other than SoapObject, is passed over without
                // error.
                if (obj != null && obj.getClass().equals(SoapObject.class)) {
                    SoapObject ch = (SoapObject) aPr.getProperty(i);
                    DTOProductIndicator sc = new DTOProductIndicator(ch);

                    this.add(sc);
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
        // The property count and getProperty both come from the Vector itself, so items added
        // after construction are serialized too.
        return this.size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Every index gets the same name and type.
        info.name = "DTOProductIndicator";
        info.type = DTOProductIndicator.class;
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
