/*
 * Reads promotion images out of a ksoap2 SoapObject into a list of DTOPromotionImage and hands the
 * list back to ksoap2 through KvmSerializable, with one property per image.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOPromotionImage;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorPromotionImages extends Vector<DTOPromotionImage> implements KvmSerializable {


    public VectorPromotionImages() {
    }

    public VectorPromotionImages(SoapObject Images) {
        super();

        // Null input ends construction with an empty list.
        if (Images == null)
            return;

        if (Images != null) {

            int cnt = Images.getPropertyCount();

            for (int i = 0; i < cnt; i++) {
                Object obj = Images.getProperty(i);

                // Only exact SoapObject children become images. With three children of which the
                // middle one is a primitive, two images result, and indexes after it shift down by
                // one.
                if (obj != null && obj.getClass().equals(SoapObject.class)) {
                    SoapObject item = (SoapObject) Images
                            .getProperty(i);
                    DTOPromotionImage ne = new DTOPromotionImage(item);

                    this.add(ne);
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
        // Each image, whatever its index, is described with this element name and the
        // DTOPromotionImage type.
        info.name = "DTOPromotionImageExecute";
        info.type = DTOPromotionImage.class;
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
