/*
 * Maps one survey-execution record from a ksoap2 SoapObject into public fields and exposes them
 * back for serialization. The record holds identifiers, a creation date, a total, an average and a
 * note, the surveyed user, a type name, and two nested collections for the answers and the
 * signature images. The SoapObject constructor reads every property by name, parsing SoapPrimitive
 * text into ints or keeping it as a string, and passes the two nested nodes to VectorSurveyAnswers
 * and VectorSurveyImage. getPropertyCount, getProperty and getPropertyInfo share indexes 0 to 13,
 * which ksoap2 walks in order when writing, so the three must change together.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorSurveyAnswers;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorSurveyImage;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTOSurveyExecute implements KvmSerializable {

    public int PK_SurveyExecuteID;
    public int FK_VisitID;
    public int FK_JourneyID;
    public int FK_StoreID;
    public int FK_UserID;
    public int FK_SurveyID;
    public String SurveyExecuteCreationDate;
    /**
     * Stays null unless the constructor finds a SurveyAnswers property, and is serialized at index
     * 7 as a vector.
     */
    public VectorSurveyAnswers SurveyAnswers;
    /**
     * Kept as text, so an average such as "4.5" passes through unchanged and no number parsing is
     * done on it.
     */
    public String SurveyAverage;
    public int SurveyTotal;
    public String SurveyNote;
    public int UserSurveyedID;
    /**
     * Stays null unless a SurveySignature node is present, and is written at index 12 as a vector.
     */
    public VectorSurveyImage SurveySignature;
    public String SurveyTypeName;

    /**
     * Leaves every int at 0 and every string and vector null, for callers that fill the fields
     * themselves before sending.
     */
    public DTOSurveyExecute() {
    }

    public DTOSurveyExecute(SoapObject soapObject)
    {

        // A null source gives the same all-default object as the no-arg constructor.
        if (soapObject==null)
            return;
        // Each property is optional, and a missing one keeps its default, so an absent ID reads as
        // 0.
        if (soapObject.hasProperty("PK_SurveyExecuteID"))
        {
            Object obj = soapObject.getProperty("PK_SurveyExecuteID");
            // The check needs the exact SoapPrimitive class, and the text is parsed as decimal:
            // "15" gives 15, while empty or non-numeric text throws NumberFormatException out of
            // the constructor.
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                PK_SurveyExecuteID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                // The Object-to-int cast unboxes through Integer, so only an Integer passes and a
                // Long or Double throws ClassCastException.
                PK_SurveyExecuteID = (int) obj;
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
        if (soapObject.hasProperty("FK_SurveyID"))
        {
            Object obj = soapObject.getProperty("FK_SurveyID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_SurveyID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                FK_SurveyID = (int) obj;
            }
        }
        // The date is stored as raw text without parsing, and any value that is neither a
        // SoapPrimitive nor a String leaves it null.
        if (soapObject.hasProperty("SurveyExecuteCreationDate"))
        {
            Object obj = soapObject.getProperty("SurveyExecuteCreationDate");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                SurveyExecuteCreationDate = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                SurveyExecuteCreationDate = (String) obj;
            }
        }
        if (soapObject.hasProperty("SurveyAnswers"))
        {
            // The cast requires a SoapObject node, so any other type throws ClassCastException;
            // how a null node is handled is up to VectorSurveyAnswers.
            SoapObject j = (SoapObject) soapObject.getProperty("SurveyAnswers");
            SurveyAnswers = new VectorSurveyAnswers(j);
        }
        if (soapObject.hasProperty("SurveyAverage"))
        {
            // Unlike SurveyTotal, this value is copied as a string, so decimal text is accepted.
            Object obj = soapObject.getProperty("SurveyAverage");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                SurveyAverage = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                SurveyAverage = (String) obj;
            }
        }
        if (soapObject.hasProperty("SurveyTotal"))
        {
            Object obj = soapObject.getProperty("SurveyTotal");
            // SurveyTotal is parsed as an int, so text such as "12.0" throws NumberFormatException
            // even though the average beside it may hold decimals.
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                SurveyTotal = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                SurveyTotal = (int) obj;
            }
        }
        if (soapObject.hasProperty("SurveyNote"))
        {
            Object obj = soapObject.getProperty("SurveyNote");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                SurveyNote = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                SurveyNote = (String) obj;
            }
        }
        // UserSurveyedID follows the same parse-or-unbox steps as the key fields.
        if (soapObject.hasProperty("UserSurveyedID"))
        {
            Object obj = soapObject.getProperty("UserSurveyedID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                UserSurveyedID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                UserSurveyedID = (int) obj;
            }
        }
        if (soapObject.hasProperty("SurveySignature"))
        {
            // Same handling as SurveyAnswers, with the node passed to VectorSurveyImage.
            SoapObject j = (SoapObject) soapObject.getProperty("SurveySignature");
            SurveySignature = new VectorSurveyImage(j);
        }
        if (soapObject.hasProperty("SurveyTypeName"))
        {
            // The type name is kept as text, and any other value type leaves it null.
            Object obj = soapObject.getProperty("SurveyTypeName");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                SurveyTypeName = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                SurveyTypeName = (String) obj;
            }
        }
    }


    @Override
    public Object getProperty(int i) {
        // The index order is the wire order: the IDs, then the date, then the answers vector at 7,
        // and the signature vector at 12 between UserSurveyedID and SurveyTypeName.
        switch(i){
            case 0:
                return PK_SurveyExecuteID;
            case 1:
                return FK_VisitID;
            case 2:
                return FK_JourneyID;
            case 3:
                return FK_StoreID;
            case 4:
                return FK_UserID;
            case 5:
                return FK_SurveyID;
            case 6:
                return SurveyExecuteCreationDate;
            case 7:
                return SurveyAnswers;
            case 8:
                return SurveyAverage;
            case 9:
                return SurveyTotal;
            case 10:
                return SurveyNote;
            case 11:
                return UserSurveyedID;
            case 12:
                return SurveySignature;
            case 13:
                return SurveyTypeName;
        }
        // Indexes outside 0 to 13 return null.
        return null;
    }
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        // Gives each index its element name and ksoap2 type marker. The names are the same strings
        // the constructor reads, so an object sent back keeps its field names.
        switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "PK_SurveyExecuteID";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_VisitID";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_JourneyID";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_StoreID";
                break;
            case 4:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_UserID";
                break;
            case 5:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_SurveyID";
                break;
            case 6:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "SurveyExecuteCreationDate";
                break;
            case 7:
                propertyInfo.type = PropertyInfo.VECTOR_CLASS;
                propertyInfo.name = "SurveyAnswers";
                break;
            case 8:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "SurveyAverage";
                break;

            case 9:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "SurveyTotal";
                break;
            case 10:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "SurveyNote";
                break;
            case 11:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "UserSurveyedID";
                break;
            case 12:
                propertyInfo.type = PropertyInfo.VECTOR_CLASS;
                propertyInfo.name = "SurveySignature";
                break;
            case 13:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "SurveyTypeName";
                break;
            // An unknown index leaves propertyInfo untouched.
            default:
                break;
        }
    }

    @Override
    public void setInnerText(String s) {

    }

    @Override
    public int getPropertyCount() {
        // Must equal the fourteen cases in getProperty and getPropertyInfo, because ksoap2
        // serializes indexes 0 up to this count minus one.
        return 14;
    }

    @Override
    public String getInnerText() {
        return null;
    }

    @Override
    public void setProperty(int i, Object o) {

    }


}
