/*
 * Builds a list of Integer values from the children of a SOAP response and hands that list back to
 * ksoap2 for serialization. Each entry is written as an element named "int".
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorActivationProducs extends Vector<Integer> implements KvmSerializable {
    public VectorActivationProducs() {
    }

    public VectorActivationProducs(SoapObject input) {
        if (input != null) {
            for (int i = 0; i < input.getPropertyCount(); i++) {
                // Each child's text is parsed as a decimal int, so "42" becomes 42 and empty text
                // is skipped. Text such as "abc" or " 7" makes Integer.parseInt throw a
                // NumberFormatException out of the constructor.
                if (!input.getProperty(i).toString().isEmpty()) {
                    add(Integer.parseInt(input.getProperty(i).toString()));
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
        // Every index reports the same name and type, whatever its value.
        info.name = "int";
        info.type = Integer.class;
    }

    @Override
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
