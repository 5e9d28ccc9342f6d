/*
 * Lets ksoap2 serialize a Vector of strings. The property count is the element count, and each
 * property is the element at that index. Every element is described with the same element name and
 * the String type.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * List of texts that ksoap2 serializes as a SOAP array of string elements.
 */
public class VectorString extends Vector<String> implements KvmSerializable {

    public VectorString() {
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
        // Every index gets the same name and type, so ksoap2 writes each element under that one
        // name.
        info.name = "string";
        info.type = String.class;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public String getInnerText() {
        // Returns no inner text, since the content lies wholly in the elements.
        return null;
    }

    @Override
    public void setInnerText(String s) {
    }

}
