/*
 * Wraps a single product id for ksoap2, reading it from a SoapObject child named "int" and writing
 * it back as one integer slot named ProductID.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTOPromotionProducts implements KvmSerializable {

    public int ProductID;

    public DTOPromotionProducts(){
        super();
    }

    public DTOPromotionProducts(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        // The incoming element is named "int", while getPropertyInfo names the outgoing slot
        // ProductID, so the two directions use different element names. If the property is absent
        // or null, ProductID stays 0.
        if (soapObject.hasProperty("int")) {
            Object obj = soapObject.getProperty("int");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                ProductID = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                ProductID =(Integer) obj;
            }
        }
    }


    @Override
    public Object getProperty(int i) {
        switch (i){
            case 0:
                return ProductID;
        }
        // Indexes other than 0 give null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void setProperty(int i, Object o) {

    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i){
            case 0:
            propertyInfo.type = PropertyInfo.INTEGER_CLASS;
            propertyInfo.name = "ProductID";
            break;

        }
    }

    @Override
    public String getInnerText() {
        return null;
    }

    @Override
    public void setInnerText(String s) {

    }
}
