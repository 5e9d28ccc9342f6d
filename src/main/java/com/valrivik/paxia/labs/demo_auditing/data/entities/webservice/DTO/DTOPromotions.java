/*
 * Maps one promotion-execution record from a ksoap2 SoapObject into public fields, and exposes the
 * same fields back to the ksoap2 serializer when the object is sent. The SoapObject constructor
 * looks up each property by name. It accepts either a SoapPrimitive, whose text is parsed, or a
 * value that is already typed, and it hands the two nested collection nodes to their vector
 * classes. For output, getPropertyCount, getProperty and getPropertyInfo share one index scheme
 * from 0 to 13. Index i must mean the same field in all three, so adding or moving a field means
 * editing the three together.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorPromotionImages;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorPromotionProducts;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTOPromotions implements KvmSerializable {
    public int PK_PromotionExecuteID;
    public int FK_PromotionID;
    public int FK_VisitID;
    public int FK_UserID;
    public int FK_JourneyID;
    public int FK_StoreID;
    public int FK_PromotionTypeID;
    public int PromotionExecuteFront;
    public int PromotionExecuteStock;
    public String PromotionExecuteCreationDate;
    public String PromotionExecuteModifiedDate;
    public boolean PromotionExecuteEnabled;
    /**
     * Stays null unless the constructor finds a Productos property, and is written at index 12 as
     * a vector.
     */
    public VectorPromotionProducts Productos;
    public VectorPromotionImages PromotionImageExecute;

    /**
     * Leaves every int at 0, both date strings and both vectors null and the flag false, for
     * callers that fill the public fields directly before sending.
     */
    public DTOPromotions() {
    }

    public DTOPromotions(SoapObject soapObject)
    {

        // A null source gives the same all-default object as the no-arg constructor.
        if (soapObject==null)
            return;
        // Each property is read only if it is present by name, and a missing one keeps its
        // default, so an absent ID and a real 0 cannot be told apart afterwards.
        if (soapObject.hasProperty("PK_PromotionExecuteID"))
        {
            Object obj = soapObject.getProperty("PK_PromotionExecuteID");
            // The class test needs an exact match, so a subclass of SoapPrimitive is not taken
            // here and falls through to the Number branch. The primitive's text is parsed as
            // decimal: "42" gives 42, while empty or non-numeric text throws NumberFormatException
            // out of the constructor.
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                PK_PromotionExecuteID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                // Casting an Object to int unboxes through Integer, so only an Integer value
                // passes; a Long or Double here throws ClassCastException.
                PK_PromotionExecuteID = (int) obj;
            }
        }
        // Every int field below repeats the parse-or-unbox steps of PK_PromotionExecuteID, with
        // the same defaults and exceptions.
        if (soapObject.hasProperty("FK_PromotionID"))
        {
            Object obj = soapObject.getProperty("FK_PromotionID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_PromotionID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                FK_PromotionID = (int) obj;
            }
        }
        if (soapObject.hasProperty("FK_VisitID"))
        {
            Object obj = soapObject.getProperty("FK_VisitID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_VisitID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                FK_VisitID = (int) obj;
            }
        }
        if (soapObject.hasProperty("FK_UserID"))
        {
            Object obj = soapObject.getProperty("FK_UserID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_UserID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                FK_UserID = (int) obj;
            }
        }
        if (soapObject.hasProperty("FK_JourneyID"))
        {
            Object obj = soapObject.getProperty("FK_JourneyID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_JourneyID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                FK_JourneyID = (int) obj;
            }
        }
        if (soapObject.hasProperty("FK_StoreID"))
        {
            Object obj = soapObject.getProperty("FK_StoreID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_StoreID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                FK_StoreID = (int) obj;
            }
        }
        if (soapObject.hasProperty("FK_PromotionTypeID"))
        {
            Object obj = soapObject.getProperty("FK_PromotionTypeID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_PromotionTypeID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                FK_PromotionTypeID = (int) obj;
            }
        }
        // The front and stock counts are parsed exactly like the ID fields, so non-integer text
        // such as "3.5" throws.
        if (soapObject.hasProperty("PromotionExecuteFront"))
        {
            Object obj = soapObject.getProperty("PromotionExecuteFront");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                PromotionExecuteFront = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                PromotionExecuteFront = (int) obj;
            }
        }
        if (soapObject.hasProperty("PromotionExecuteStock"))
        {
            Object obj = soapObject.getProperty("PromotionExecuteStock");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                PromotionExecuteStock = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                PromotionExecuteStock = (int) obj;
            }
        }
        // A date is kept as the raw text of the primitive with no date parsing, and any value that
        // is neither a SoapPrimitive nor a String leaves the field null.
        if (soapObject.hasProperty("PromotionExecuteCreationDate"))
        {
            Object obj = soapObject.getProperty("PromotionExecuteCreationDate");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                PromotionExecuteCreationDate = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                PromotionExecuteCreationDate = (String) obj;
            }
        }
        if (soapObject.hasProperty("PromotionExecuteModifiedDate"))
        {
            Object obj = soapObject.getProperty("PromotionExecuteModifiedDate");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                PromotionExecuteModifiedDate = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                PromotionExecuteModifiedDate = (String) obj;
            }
        }
        // Boolean.parseBoolean gives true only for "true" in any letter case; "1", "yes" or empty
        // text give false without an error.
        if (soapObject.hasProperty("PromotionExecuteEnabled"))
        {
            Object obj = soapObject.getProperty("PromotionExecuteEnabled");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                PromotionExecuteEnabled = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                PromotionExecuteEnabled = (boolean) obj;
            }
        }
        if (soapObject.hasProperty("Productos"))
        {
            // The cast expects a SoapObject node, and any other property type throws
            // ClassCastException; what a null or empty node produces is decided by
            // VectorPromotionProducts.
            SoapObject j = (SoapObject) soapObject.getProperty("Productos");
            Productos = new VectorPromotionProducts(j);
        }
        if (soapObject.hasProperty("PromotionImageExecute"))
        {
            // Same handling as Productos, with the node passed to VectorPromotionImages.
            SoapObject j = (SoapObject) soapObject.getProperty("PromotionImageExecute");
            PromotionImageExecute = new VectorPromotionImages(j);
        }
    }

    @Override
    public Object getProperty(int i) {
        // The index order here is the order in which ksoap2 writes the fields as it loops from 0
        // to getPropertyCount() - 1, and int and boolean values come back boxed.
        switch (i) {
            case 0:
                return PK_PromotionExecuteID;
            case 1:
                return FK_PromotionID;
            case 2:
                return FK_VisitID;
            case 3:
                return FK_UserID;
            case 4:
                return FK_JourneyID;
            case 5:
                return FK_StoreID;
            case 6:
                return FK_PromotionTypeID;
            case 7:
                return PromotionExecuteFront;
            case 8:
                return PromotionExecuteStock;
            case 9:
                return PromotionExecuteCreationDate;
            case 10:
                return PromotionExecuteModifiedDate;
            case 11:
                return PromotionExecuteEnabled;
            case 12:
                return Productos;
            case 13:
                return PromotionImageExecute;
        }
        // Any index outside 0 to 13 returns null.
        return null;
    }

    @Override
    public void setProperty(int i, Object o)
    {

    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in getProperty and getPropertyInfo, because the
        // serializer uses it as the upper bound of its index loop.
        return 14;
    }


    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        // Gives each index its element name and ksoap2 type marker. The names are the same strings
        // the constructor reads, so a record sent back keeps its field names, and the two
        // collections are marked as vectors.
        switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "PK_PromotionExecuteID";
                break;

            case 1:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_PromotionID";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_VisitID";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_UserID";
                break;
            case 4:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_JourneyID";
                break;
            case 5:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_StoreID";
                break;
            case 6:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_PromotionTypeID";
                break;
            case 7:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "PromotionExecuteFront";
                break;
            case 8:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "PromotionExecuteStock";
                break;
            case 9:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "PromotionExecuteCreationDate";
                break;
            case 10:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "PromotionExecuteModifiedDate";
                break;
            case 11:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "PromotionExecuteEnabled";
                break;
            case 12:
                propertyInfo.type = PropertyInfo.VECTOR_CLASS;
                propertyInfo.name = "Productos";
                break;
            case 13:
                propertyInfo.type = PropertyInfo.VECTOR_CLASS;
                propertyInfo.name = "PromotionImageExecute";
                break;
            // An unknown index leaves propertyInfo as it was passed in.
            default:
                break;
        }
    }

    @Override
    public void setInnerText(String s)
    {

    }

    @Override
    public String getInnerText()
    {
        return null;
    }
}
