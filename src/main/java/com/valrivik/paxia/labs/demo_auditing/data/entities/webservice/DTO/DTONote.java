/*
 * Carries a note attached to a visit, journey, store and user for exchange with a SOAP service
 * through ksoap2. A note holds a title, text, an enabled flag, three date strings and a nested
 * list of details in a VectorNoteDetail. The SoapObject constructor reads each named property if
 * present. getPropertyCount, getPropertyInfo and getProperty expose twelve slots by index so
 * ksoap2 can serialize the note. Dates stay as raw text; the boolean and the detail list are the
 * only fields that need conversion beyond integer parsing and string copying.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorNoteDetail;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTONote implements KvmSerializable {
    public int PK_NoteID;
    public int FK_VisitID;
    public int FK_JourneyID;
    public int FK_StoreID;
    public int FK_UserID;
    public String NoteTitle;
    public String NoteText;
    /**
     * Defaults to false, which is also what any unreadable or missing NoteEnabled value leaves
     * behind.
     */
    public boolean NoteEnabled;
    public String NoteCaptureDate;
    public String NoteCreationDate;
    public String NoteModifiedDate;
    /**
     * Nested collection built from a child SoapObject; it is null when the response has no Details
     * property.
     */
    public VectorNoteDetail Details;

    public DTONote()
    {
    }

    /**
     * Absent properties keep their defaults: 0 for IDs, null for strings and Details, false for
     * NoteEnabled. A NumberFormatException from parseInt on non-numeric ID text propagates
     * unchecked out of the constructor.
     */
    public DTONote(SoapObject soapObject)
    {
        if (soapObject == null)
            return;

        if (soapObject.hasProperty("PK_NoteID")) {
            Object obj = soapObject.getProperty("PK_NoteID");
            // A SoapPrimitive whose text is "15" sets PK_NoteID to 15. An unboxed value must be an
            // Integer for the cast in the else branch, and null matches neither branch.
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                PK_NoteID = Integer.parseInt(primitive.toString());
            }
            else if (obj instanceof Number){
                PK_NoteID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_VisitID")) {
            Object obj = soapObject.getProperty("FK_VisitID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                FK_VisitID = Integer.parseInt(primitive.toString());
            }
            else if (obj instanceof Number){
                FK_VisitID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_JourneyID")) {
            Object obj = soapObject.getProperty("FK_JourneyID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                FK_JourneyID = Integer.parseInt(primitive.toString());
            }
            else if (obj instanceof Number){
                FK_JourneyID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_StoreID")) {
            Object obj = soapObject.getProperty("FK_StoreID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                FK_StoreID = Integer.parseInt(primitive.toString());
            }
            else if (obj instanceof Number){
                FK_StoreID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_UserID")) {
            Object obj = soapObject.getProperty("FK_UserID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                FK_UserID = Integer.parseInt(primitive.toString());
            }
            else if (obj instanceof Number){
                FK_UserID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("NoteTitle")) {
            Object obj = soapObject.getProperty("NoteTitle");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                NoteTitle = primitive.toString();
            }
            else if (obj instanceof String){
                NoteTitle = (String) obj;
            }
        }
        if (soapObject.hasProperty("NoteText")) {
            Object obj = soapObject.getProperty("NoteText");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                NoteText = primitive.toString();
            }
            else if (obj instanceof String){
                NoteText = (String) obj;
            }
        }
        if (soapObject.hasProperty("NoteEnabled")) {
            Object obj = soapObject.getProperty("NoteEnabled");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                // parseBoolean yields true only for "true" in any letter case. For example "TRUE"
                // gives true, while "1" or "yes" gives false.
                NoteEnabled = Boolean.parseBoolean(primitive.toString());
            }
            else if (obj instanceof Boolean){
                NoteEnabled = (boolean) obj;
            }
        }
        if (soapObject.hasProperty("NoteCaptureDate")) {
            Object obj = soapObject.getProperty("NoteCaptureDate");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                NoteCaptureDate = primitive.toString();
            }
            else if (obj instanceof String){
                NoteCaptureDate = (String) obj;
            }
        }
        if (soapObject.hasProperty("NoteCreationDate")) {
            Object obj = soapObject.getProperty("NoteCreationDate");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                NoteCreationDate = primitive.toString();
            }
            else if (obj instanceof String){
                NoteCreationDate = (String) obj;
            }
        }
        if (soapObject.hasProperty("NoteModifiedDate")) {
            Object obj = soapObject.getProperty("NoteModifiedDate");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                NoteModifiedDate = primitive.toString();
            }
            else if (obj instanceof String){
                NoteModifiedDate = (String) obj;
            }
        }
        if (soapObject.hasProperty("Details")) {
            // The cast assumes Details arrives as a SoapObject, so a SoapPrimitive here raises
            // ClassCastException. The whole child object is handed to VectorNoteDetail to build
            // the list.
            SoapObject s_Details = (SoapObject) soapObject.getProperty("Details");
            Details = new VectorNoteDetail(s_Details);
        }
    }

    @Override
    public Object getProperty(int index) {
        // Ints and the boolean come back autoboxed. Slot 11 returns the Details object itself
        // rather than text, which suits the VECTOR_CLASS type getPropertyInfo declares for it.
        // Out-of-range indexes give null.
        switch(index){
            case 0:
                return PK_NoteID;
            case 1:
                return FK_VisitID;
            case 2:
                return FK_JourneyID;
            case 3:
                return FK_StoreID;
            case 4:
                return FK_UserID;
            case 5:
                return NoteTitle;
            case 6:
                return NoteText;
            case 7:
                return NoteEnabled;
            case 8:
                return NoteCaptureDate;
            case 9:
                return NoteCreationDate;
            case 10:
                return NoteModifiedDate;
            case 11:
                return Details;
            default:
                return null;
        }
    }

    @Override
    public int getPropertyCount() {
        // Twelve slots, 0 to 11, matching both switches; adding a field requires updating all
        // three methods in the same order.
        return 12;
    }

    /**
     * Discards both arguments; incoming data is applied only by the SoapObject constructor.
     */
    @Override
    public void setProperty(int index, Object value) {

    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch(index){
            case 0:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "PK_NoteID";
                break;
            case 1:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_VisitID";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_JourneyID";
                break;
            case 3:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_StoreID";
                break;
            case 4:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_UserID";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NoteTitle";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NoteText";
                break;
            case 7:
                // NoteEnabled is the only BOOLEAN_CLASS slot; getProperty returns it boxed as a
                // Boolean.
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "NoteEnabled";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NoteCaptureDate";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NoteCreationDate";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NoteModifiedDate";
                break;
            case 11:
                // Declared as a vector so the nested detail list returned by getProperty slot 11
                // is written as a collection rather than a scalar.
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "Details";
                break;
        }
    }

    /**
     * No inner text is carried: the setter ignores its input and getInnerText always returns null.
     */
    @Override
    public void setInnerText(String s) {

    }

    @Override
    public String getInnerText() {
        return null;
    }
}
