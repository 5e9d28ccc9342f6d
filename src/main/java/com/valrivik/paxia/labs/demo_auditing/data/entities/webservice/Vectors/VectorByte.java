/*
 * Holds raw bytes as a list of Byte so ksoap2 can handle them. The list is filled from a byte
 * array or from Base64 text in a SoapPrimitive. toBytes and toString turn it back into a byte
 * array or Base64 text.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import android.util.Base64;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapPrimitive;

public class VectorByte extends Vector<Byte> implements KvmSerializable {

    public VectorByte() {
    }

    /**
     * Copies every byte in array order, boxing each one into the list.
     */
    public VectorByte(byte[] data) {
        for (byte b : data) {
            add(b);
        }
    }

    public VectorByte(SoapPrimitive input) {
        if (input != null) {
            String data = input.toString();
            if (data != "") {
                // Decodes with Base64.DEFAULT. Text that is not valid Base64 makes Android's
                // decoder throw IllegalArgumentException.
                byte[] byteArray = android.util.Base64.decode(data, Base64.DEFAULT);
                for (byte b : byteArray) {
                    add(b);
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
        info.name = "byte";
        info.type = Byte.class;
    }

    @Override
    public void setProperty(int index, Object value) {
    }


    /**
     * Unboxes the elements in list order into a new array sized to the current count. An empty
     * list gives an empty array.
     */
    public byte[] toBytes() {
        byte[] bytes = new byte[size()];
        int i = 0;
        for (Byte b : this) {
            bytes[i] = b;
            i = i + 1;
        }
        return bytes;
    }


    /**
     * Base64.DEFAULT wraps long output and ends it with a newline. For example, bytes 1, 2, 3 give
     * "AQID" followed by a newline.
     */
    public String toString() {
        return Base64.encodeToString(toBytes(), Base64.DEFAULT);
    }


    @Override
    public String getInnerText() {
        return null;
    }

    @Override
    public void setInnerText(String s) {

    }
}
