/*
 * Builds a journey record from a SOAP response, copying seven scalar fields and a nested Visits
 * collection, and hands the same eight values back to the ksoap2 serializer by index. The
 * constructor reads each named property when it is present and otherwise keeps the default of 0 or
 * null; it then wraps the nested Visits SoapObject in a VectorVisits. getProperty and
 * getPropertyInfo list the fields in the same order, 0 to 7, with Visits last as a VECTOR_CLASS
 * entry, and the serializer depends on that pairing. setProperty ignores its input, so data enters
 * through the constructor or the public fields.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorVisits;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DTOJourneys implements KvmSerializable {
    public int PK_JourneyID;
    public int FK_RouteID;
    public int FK_UserID;
    public String JourneyDate;
    public int FK_StatusSyncID;
    public int JourneyEnabled;
    public int PK_JourneyRealID;
    // Stays null when the response has no Visits property, and getProperty(7) then returns null.
    public VectorVisits Visits;

    public DTOJourneys() {

    }

    // Declares throws Exception, so every caller has to catch or rethrow it. Parse and cast
    // failures below also surface, as unchecked exceptions.
    public DTOJourneys(SoapObject soapObject) throws Exception {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("PK_JourneyID")) {
            Object property = soapObject.getProperty("PK_JourneyID");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                // Only whole-number text is accepted: "7" gives 7, while "7.0" or empty text
                // throws NumberFormatException.
                PK_JourneyID = Integer.parseInt(primitive.toString());
            } else if (property != null && property instanceof Number) {
                PK_JourneyID = (Integer) property;
            }
        }
        if (soapObject.hasProperty("FK_RouteID")) {
            Object property = soapObject.getProperty("FK_RouteID");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                FK_RouteID = Integer.parseInt(primitive.toString());
            } else if (property != null && property instanceof Number) {
                FK_RouteID = (Integer) property;
            }
        }
        if (soapObject.hasProperty("FK_UserID")) {
            Object property = soapObject.getProperty("FK_UserID");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                FK_UserID = Integer.parseInt(primitive.toString());
            } else if (property != null && property instanceof Number) {
                FK_UserID = (Integer) property;
            }
        }
        if (soapObject.hasProperty("JourneyDate")) {
            Object property = soapObject.getProperty("JourneyDate");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                // JourneyDate is kept as the raw text from the response; it is not parsed into a
                // date type.
                JourneyDate = primitive.toString();
            } else if (property != null && property instanceof String) {
                JourneyDate = (String) property;
            }
        }
        if (soapObject.hasProperty("FK_StatusSyncID")) {
            Object property = soapObject.getProperty("FK_StatusSyncID");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                FK_StatusSyncID = Integer.parseInt(primitive.toString());
            } else if (property != null && property instanceof Number) {
                FK_StatusSyncID = (Integer) property;
            }
        }
        if (soapObject.hasProperty("JourneyEnabled")) {
            Object property = soapObject.getProperty("JourneyEnabled");
            // Unlike the other integers, this field takes a Boolean in place of a Number. A
            // SoapPrimitive is still parsed as an int, so text like "1" works but text like "true"
            // throws NumberFormatException, and an Integer value is ignored, leaving 0.
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                JourneyEnabled = Integer.parseInt(primitive.toString());
            } else if (property != null && property instanceof Boolean) {
                // Stored as an int flag: 1 when enabled, 0 otherwise.
                JourneyEnabled = ((Boolean) property) ? 1 : 0;
            }
        }
        if (soapObject.hasProperty("PK_JourneyRealID")) {
            Object property = soapObject.getProperty("PK_JourneyRealID");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                PK_JourneyRealID = Integer.parseInt(primitive.toString());
            } else if (property != null && property instanceof Number) {
                PK_JourneyRealID = (Integer) property;
            }
        }
        if (soapObject.hasProperty("Visits")) {
            // The value is cast straight to SoapObject, so a Visits value of another type throws
            // ClassCastException. A null value is passed on to VectorVisits as it is.
            SoapObject property = (SoapObject) soapObject.getProperty("Visits");
            Visits = new VectorVisits(property);
        }


    }

    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return PK_JourneyID;
            case 1:
                return FK_RouteID;
            case 2:
                return FK_UserID;
            case 3:
                return JourneyDate;
            case 4:
                return FK_StatusSyncID;
            case 5:
                return JourneyEnabled;
            case 6:
                return PK_JourneyRealID;
            case 7:
                // Returns the VectorVisits object itself, not a string, which matches the
                // VECTOR_CLASS type declared for index 7.
                return Visits;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 8;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
        // Index 7 is declared as VECTOR_CLASS, while the rest are INTEGER_CLASS or STRING_CLASS.
        // Out-of-range indexes fall to default and leave info unchanged.
        switch (index) {
            case 0:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "PK_JourneyID";
                break;
            case 1:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_RouteID";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_UserID";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "JourneyDate";
                break;
            case 4:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_StatusSyncID";
                break;
            case 5:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "JourneyEnabled";
                break;
            case 6:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "PK_JourneyRealID";
                break;
            case 7:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "Visits";
                break;
            default:
                break;
        }

    }

    // Values passed in are dropped, so a deserializer that uses this method would leave the object
    // unchanged.
    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public String getInnerText() {
        return null;
    }

    @Override
    public void setInnerText(String value) {
    }
}
