/*
 * Carries one mobile log record between the app and a SOAP web service through ksoap2. The
 * SoapObject constructor reads a response by property name. getPropertyCount, getPropertyInfo and
 * getProperty let ksoap2 write the object out by index, so those three must agree on the same
 * fifteen slots in the same order. Fields are public and callers read or assign them directly.
 * setProperty ignores its input, so only the constructor or direct assignment fills an instance.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Some wire names differ from the field names: Id travels as LogMobileID, SingType as SignType and
 * Batery as Battery. Renaming a field leaves the XML unchanged, but changing a name string means
 * editing both the constructor and getPropertyInfo.
 */
public class DTOLogMobile implements KvmSerializable{
    public int Id;
    public int VisitID;
    public int StoreID;
    public int UserID;
    public String UserName;
    public String Name;
    public String Message;
    public String Type;
    public String SingType;
    public String Batery;
    public String MobileModel;
    public String MobileStorage;
    public String VersionApi;
    public String VersionAndroid;
    /**
     * Kept as the raw text received or assigned; no date parsing or formatting happens in this
     * class.
     */
    public String CreateDate;

    /**
     * Leaves every int at 0 and every String at null, for building an instance field by field
     * before it is serialized.
     */
    public DTOLogMobile()
    {
    }

    /**
     * Copies only the properties present in soapObject; each absent one keeps its default (0 for
     * ints, null for strings). A NumberFormatException from parseInt on non-numeric ID text
     * escapes through the declared throws clause, and no object is produced.
     */
    public DTOLogMobile(SoapObject soapObject) throws Exception {
        // A null response yields a record holding only defaults instead of failing.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("LogMobileID")) {
            Object obj = soapObject.getProperty("LogMobileID");
            // The exact-class test accepts SoapPrimitive itself but not a subclass. Its text is
            // parsed, so a primitive holding "42" sets Id to 42, while "4a" throws
            // NumberFormatException.
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                Id = Integer.parseInt(primitive.toString());
            }
            else if (obj instanceof Number){
                Id = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("VisitID")) {
            Object obj = soapObject.getProperty("VisitID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                VisitID = Integer.parseInt(primitive.toString());
            }
            else if (obj instanceof Number){
                VisitID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("StoreID")) {
            Object obj = soapObject.getProperty("StoreID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                StoreID = Integer.parseInt(primitive.toString());
            }
            else if (obj instanceof Number){
                StoreID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("UserID")) {
            Object obj = soapObject.getProperty("UserID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                UserID = Integer.parseInt(primitive.toString());
            }
            else if (obj instanceof Number){
                UserID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("UserName")) {
            Object obj = soapObject.getProperty("UserName");
            // String fields use the same two-way test. SoapPrimitive text or a plain String is
            // taken as is; any other type, null included, leaves UserName null.
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                UserName = primitive.toString();
            }
            else if (obj instanceof String){
                UserName = (String) obj;
            }
        }
        if (soapObject.hasProperty("Name")) {
            Object obj = soapObject.getProperty("Name");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                Name = primitive.toString();
            }
            else if (obj instanceof String){
                Name = (String) obj;
            }
        }
        if (soapObject.hasProperty("Message")) {
            Object obj = soapObject.getProperty("Message");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                Message = primitive.toString();
            }
            else if (obj instanceof String){
                Message = (String) obj;
            }
        }
        if (soapObject.hasProperty("Type")) {
            Object obj = soapObject.getProperty("Type");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                Type = primitive.toString();
            }
            else if (obj instanceof String){
                Type = (String) obj;
            }
        }
        // The service property SignType lands in the field SingType; slot 8 in getPropertyInfo
        // writes the same SignType name back out.
        if (soapObject.hasProperty("SignType")) {
            Object obj = soapObject.getProperty("SignType");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                SingType = primitive.toString();
            }
            else if (obj instanceof String){
                SingType = (String) obj;
            }
        }
        // The service property Battery lands in Batery; slot 9 in getPropertyInfo uses Battery on
        // the way out.
        if (soapObject.hasProperty("Battery")) {
            Object obj = soapObject.getProperty("Battery");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                Batery = primitive.toString();
            }
            else if (obj instanceof String){
                Batery = (String) obj;
            }
        }
        if (soapObject.hasProperty("MobileModel")) {
            Object obj = soapObject.getProperty("MobileModel");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                MobileModel = primitive.toString();
            }
            else if (obj instanceof String){
                MobileModel = (String) obj;
            }
        }
        if (soapObject.hasProperty("MobileStorage")) {
            Object obj = soapObject.getProperty("MobileStorage");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                MobileStorage = primitive.toString();
            }
            else if (obj instanceof String){
                MobileStorage = (String) obj;
            }
        }
        if (soapObject.hasProperty("VersionApi")) {
            Object obj = soapObject.getProperty("VersionApi");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                VersionApi = primitive.toString();
            }
            else if (obj instanceof String){
                VersionApi = (String) obj;
            }
        }
        if (soapObject.hasProperty("VersionAndroid")) {
            Object obj = soapObject.getProperty("VersionAndroid");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                VersionAndroid = primitive.toString();
            }
            else if (obj instanceof String){
                VersionAndroid = (String) obj;
            }
        }
        // CreateDate is copied as text like the other strings, so whatever format the service
        // sends is kept unchanged.
        if (soapObject.hasProperty("CreateDate")) {
            Object obj = soapObject.getProperty("CreateDate");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                CreateDate = primitive.toString();
            }
            else if (obj instanceof String){
                CreateDate = (String) obj;
            }
        }
    }

    /**
     * Returns field values by slot, with ints autoboxed as Integer. This slot order is the order
     * in which getPropertyInfo names and types the values. Inserting a field means shifting both
     * switches and getPropertyCount together, or names and values end up paired wrongly.
     */
    @Override
    public Object getProperty(int index) {
        switch(index){
            case 0:
                return Id;
            case 1:
                return VisitID;
            case 2:
                return StoreID;
            case 3:
                return UserID;
            case 4:
                return UserName;
            case 5:
                return Name;
            case 6:
                return Message;
            case 7:
                return Type;
            case 8:
                return SingType;
            case 9:
                return Batery;
            case 10:
                return MobileModel;
            case 11:
                return MobileStorage;
            case 12:
                return VersionApi;
            case 13:
                return VersionAndroid;
            case 14:
                return CreateDate;
            default:
                // An index outside 0 to 14 gives null rather than throwing.
                return null;
        }
    }

    @Override
    public int getPropertyCount() {
        // Must equal the slot range 0 to 14 used by getProperty and getPropertyInfo. A larger
        // count would make ksoap2 ask for slots that return null and carry no name.
        return 15;
    }

    /**
     * Discards both arguments, so data coming in this way is lost; incoming values reach the
     * object only through the SoapObject constructor.
     */
    @Override
    public void setProperty(int index, Object value) {

    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch(index){
            case 0:
                info.type = PropertyInfo.INTEGER_CLASS;
                // Slot 0 goes out as LogMobileID, the same name the constructor reads into Id.
                info.name = "LogMobileID";
                break;
            case 1:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "VisitID";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "StoreID";
                break;
            case 3:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "UserID";
                break;
            case 4:
                // From slot 4 on, every slot is typed STRING_CLASS, matching the String fields
                // that getProperty returns for indexes 4 to 14.
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "UserName";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Name";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Message";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Type";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "SignType";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Battery";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MobileModel";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MobileStorage";
                break;
            case 12:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "VersionApi";
                break;
            case 13:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "VersionAndroid";
                break;
            case 14:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CreateDate";
                break;
        }
    }

    /**
     * No inner text is carried: setInnerText ignores its argument and getInnerText always returns
     * null.
     */
    @Override
    public void setInnerText(String s) {

    }

    @Override
    public String getInnerText() {
        return null;
    }
}
