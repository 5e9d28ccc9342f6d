/*
 * Builds a list of DTOLogMobile items from the complex children of a SOAP response and exposes it
 * to ksoap2 for serialization. Each item is written as an element named "LogMobile".
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOLogMobile;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorLogMobile extends Vector<DTOLogMobile> implements KvmSerializable {

    public VectorLogMobile() {
    }

    public VectorLogMobile(SoapObject input) {
        // A null input leaves the list empty.
        if (input == null)
            return;
        if (input != null) {
            // Any exception while reading or converting a child stops the loop and prints the
            // stack trace. The items added before the failure stay in the list, and the
            // constructor still completes normally.
            try {
                int size = input.getPropertyCount();
                for (int i0 = 0; i0 < size; i0++) {
                    Object obj = input.getProperty(i0);
                    // Null children, primitives and SoapObject subclasses are skipped without
                    // raising an error.
                    if (obj != null && obj.getClass().equals(SoapObject.class)) {
                        SoapObject item = (SoapObject) input.getProperty(i0);
                        add(new DTOLogMobile(item));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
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
     * The element name and type do not vary with the index.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        info.name = "LogMobile";
        info.type = DTOLogMobile.class;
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
