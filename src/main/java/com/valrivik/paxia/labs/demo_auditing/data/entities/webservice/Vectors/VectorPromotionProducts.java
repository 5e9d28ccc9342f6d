/*
 * Parses a ksoap2 SoapObject's children as integers into a list of Integer and serializes that
 * list back as int properties through KvmSerializable.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorPromotionProducts extends Vector<Integer> implements
        KvmSerializable {
    public VectorPromotionProducts() {
    }

    public VectorPromotionProducts(SoapObject aDTOPromotionProducts) {
        super();

        // There is no early return here; null input simply skips the loop and leaves the list
        // empty.
        if (aDTOPromotionProducts != null) {
            int cnt = aDTOPromotionProducts.getPropertyCount();

            for (int i = 0; i < cnt; i++) {
                // Each child's text is parsed. Empty text is skipped and non-numeric text throws
                // NumberFormatException, so children "12", "", "7" give [12, 7].
                if (!aDTOPromotionProducts.getProperty(i).toString().isEmpty())
                    this.add(Integer.parseInt(aDTOPromotionProducts.getProperty(i).toString()));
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
        // Every element is sent as an int element.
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
    public void setInnerText(String innerText) {
    }
}
