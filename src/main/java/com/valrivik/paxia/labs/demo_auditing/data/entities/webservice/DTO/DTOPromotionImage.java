/*
 * Converts a promotion image record between a ksoap2 SoapObject and four public fields: three
 * integer ids and an image value held as a VectorByte. The SoapObject constructor reads each
 * property by its name. For sending, getPropertyCount, getPropertyInfo and getProperty describe
 * four slots in the same order, and the image is written as the text form of its VectorByte.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorByte;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTOPromotionImage implements KvmSerializable {

    public int PK_PromotionImageExecuteID;
    public int FK_PromotionExecuteID;
    public int FK_SpaceTypeID;
    public VectorByte PromotionImageURLExecute;

    public DTOPromotionImage(){
        super();
    }

    public DTOPromotionImage(SoapObject soapObject)
    {
        // A null source leaves all three ids at 0 and the image null.
        if (soapObject == null)
            return;

        if (soapObject.hasProperty("PK_PromotionImageExecuteID")) {
            Object obj = soapObject.getProperty("PK_PromotionImageExecuteID");
            // Ids are parsed from the primitive's text, and non-numeric text makes
            // Integer.parseInt throw NumberFormatException from the constructor.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                PK_PromotionImageExecuteID = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                PK_PromotionImageExecuteID =(Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_PromotionExecuteID")) {
            Object obj = soapObject.getProperty("FK_PromotionExecuteID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_PromotionExecuteID = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                FK_PromotionExecuteID =(Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_SpaceTypeID")) {
            Object obj = soapObject.getProperty("FK_SpaceTypeID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_SpaceTypeID = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                FK_SpaceTypeID =(Integer) obj;
            }
        }
        // Whenever the image property is present, it is cast to SoapPrimitive and wrapped in a
        // VectorByte; without it the field stays null.
        if (soapObject.hasProperty("PromotionImageURLExecute")) {
            SoapPrimitive obj =(SoapPrimitive) soapObject.getProperty("PromotionImageURLExecute");
            PromotionImageURLExecute = new VectorByte(obj);
        }
    }

    @Override
    public Object getProperty(int i) {
        // Slot order 0 to 3 must match getPropertyInfo and the count of 4 returned by
        // getPropertyCount.
        switch (i){
            case 0:
                return PK_PromotionImageExecuteID;
            case 1:
                return FK_PromotionExecuteID;
            case 2:
                return FK_SpaceTypeID;
            case 3:
                // If the SOAP source lacked PromotionImageURLExecute, or the no-argument
                // constructor was used, the field is null and null is returned.
                return PromotionImageURLExecute == null ? null : PromotionImageURLExecute.toString();

        }
        // Any index other than 0 to 3 reaches this line and gives null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 4;
    }

    @Override
    public void setProperty(int i, Object o) {

    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i){
            case 0:
                propertyInfo.type = propertyInfo.INTEGER_CLASS;
                propertyInfo.name = "PK_PromotionImageExecuteID";
                break;
            case 1:
                propertyInfo.type = propertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_PromotionExecuteID";
                break;
            case 2:
                propertyInfo.type = propertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_SpaceTypeID";
                break;
            case 3:
                // The image slot is declared as a string because getProperty hands out its text
                // form rather than the VectorByte itself.
                propertyInfo.type = propertyInfo.STRING_CLASS;
                propertyInfo.name = "PromotionImageURLExecute";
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
