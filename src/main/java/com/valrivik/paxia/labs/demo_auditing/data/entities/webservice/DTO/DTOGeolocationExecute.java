/*
 * Holds a twelve-field geolocation record received over SOAP. The fields are integer identifiers,
 * an integer MaxRange, visitRealID, and the string fields OutRange, StoreLatitude, StoreLongitude,
 * ActualLatitude, ActualLongitude and Type. The SoapObject constructor copies each named property
 * it finds into the matching field, so a response that omits some names still gives an object with
 * the rest filled and the omitted ones at 0 or null. When sending, the ksoap2 serializer walks
 * indexes 0 to 11 from getPropertyCount, taking the value from getProperty and the name and type
 * from getPropertyInfo at the same index. setProperty and setInnerText do nothing, and
 * getInnerText returns null.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DTOGeolocationExecute implements KvmSerializable {
    // The integer fields default to 0 and the string fields to null whenever the constructor does
    // not find their property.
    public int PK_GeolocationExecuteID;
    public int FK_VisitID;
    public int FK_StoreID;
    public int FK_UserID;
    public int MaxRange;
    // OutRange and the coordinate fields are kept as text exactly as received; no numeric parsing
    // or checking is done on them.
    public String OutRange;
    public String StoreLatitude;
    public String StoreLongitude;
    public String ActualLatitude;
    public String ActualLongitude;
    public String Type;
    // This field is read and written last, at index 11, after the string fields, so it sits apart
    // from the other integer fields in the serialized order.
    public int visitRealID;

    // Leaves every field at its default. The public fields can then be assigned directly, since
    // setProperty ignores its input.
    public DTOGeolocationExecute() {

    }

    // Each property goes through the same two-way test: an exact SoapPrimitive is converted from
    // its text, and otherwise a value already of the target Java type is taken directly.
    public DTOGeolocationExecute(SoapObject soapObject) {
        // A null soapObject returns at once, giving an object whose ints are 0 and whose strings
        // are null, the same as the no-argument constructor.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("PK_GeolocationExecuteID")) {
            Object property = soapObject.getProperty("PK_GeolocationExecuteID");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                // parseInt needs whole-number text: "150" gives 150, while "150.5" or an empty
                // value throws NumberFormatException, which aborts the constructor so no object is
                // produced.
                PK_GeolocationExecuteID = Integer.parseInt(primitive.toString());
            } else if (property != null && property instanceof Number) {
                // A Number that is not an Integer, such as a Double, fails this cast with
                // ClassCastException.
                PK_GeolocationExecuteID = (Integer) property;
            }
        }
        if (soapObject.hasProperty("FK_VisitID")) {
            Object property = soapObject.getProperty("FK_VisitID");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                FK_VisitID = Integer.parseInt(primitive.toString());
            } else if (property != null && property instanceof Number) {
                FK_VisitID = (Integer) property;
            }
        }
        if (soapObject.hasProperty("FK_StoreID")) {
            Object property = soapObject.getProperty("FK_StoreID");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                FK_StoreID = Integer.parseInt(primitive.toString());
            } else if (property != null && property instanceof Number) {
                FK_StoreID = (Integer) property;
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
        if (soapObject.hasProperty("MaxRange")) {
            Object property = soapObject.getProperty("MaxRange");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                // MaxRange follows the integer path, so a decimal value such as "0.5" throws
                // instead of being rounded.
                MaxRange = Integer.parseInt(primitive.toString());
            } else if (property != null && property instanceof Number) {
                MaxRange = (Integer) property;
            }
        }
        if (soapObject.hasProperty("OutRange")) {
            Object property = soapObject.getProperty("OutRange");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                // String fields keep the primitive's text unchanged; a property of any type other
                // than SoapPrimitive or String leaves the field null.
                OutRange = primitive.toString();
            } else if (property != null && property instanceof String) {
                OutRange = (String) property;
            }
        }
        if (soapObject.hasProperty("StoreLatitude")) {
            Object property = soapObject.getProperty("StoreLatitude");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                StoreLatitude = primitive.toString();
            } else if (property != null && property instanceof String) {
                StoreLatitude = (String) property;
            }
        }
        if (soapObject.hasProperty("StoreLongitude")) {
            Object property = soapObject.getProperty("StoreLongitude");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                StoreLongitude = primitive.toString();
            } else if (property != null && property instanceof String) {
                StoreLongitude = (String) property;
            }
        }
        if (soapObject.hasProperty("ActualLatitude")) {
            Object property = soapObject.getProperty("ActualLatitude");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                ActualLatitude = primitive.toString();
            } else if (property != null && property instanceof String) {
                ActualLatitude = (String) property;
            }
        }
        if (soapObject.hasProperty("ActualLongitude")) {
            Object property = soapObject.getProperty("ActualLongitude");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                ActualLongitude = primitive.toString();
            } else if (property != null && property instanceof String) {
                ActualLongitude = (String) property;
            }
        }
        if (soapObject.hasProperty("Type")) {
            Object property = soapObject.getProperty("Type");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                Type = primitive.toString();
            } else if (property != null && property instanceof String) {
                Type = (String) property;
            }
        }
        if (soapObject.hasProperty("visitRealID")) {
            Object property = soapObject.getProperty("visitRealID");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                visitRealID = Integer.parseInt(primitive.toString());
            } else if (property != null && property instanceof Number) {
                visitRealID = (Integer) property;
            }
        }

    }

    @Override
    public Object getProperty(int index) {
        // The case order here must match getPropertyInfo case by case. Moving a field in one
        // switch but not the other makes the serializer write a value under the wrong name.
        switch (index) {
            case 0:
                return PK_GeolocationExecuteID;
            case 1:
                return FK_VisitID;
            case 2:
                return FK_StoreID;
            case 3:
                return FK_UserID;
            case 4:
                return MaxRange;
            case 5:
                // Indexes 5 to 10 return strings, which may be null if the constructor did not
                // find them.
                return OutRange;
            case 6:
                return StoreLatitude;
            case 7:
                return StoreLongitude;
            case 8:
                return ActualLatitude;
            case 9:
                return ActualLongitude;
            case 10:
                return Type;
            case 11:
                return visitRealID;
        }
        // This is reached for any index outside 0 to 11.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // This count must equal the number of cases handled by getProperty and getPropertyInfo.
        // Raising it without adding cases makes the extra indexes return null and leave info
        // unchanged.
        return 12;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
        // Five integer entries come first, then six strings, then visitRealID as an integer at
        // index 11.
        switch (index) {
            case 0:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "PK_GeolocationExecuteID";
                break;
            case 1:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_VisitID";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_StoreID";
                break;
            case 3:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_UserID";
                break;
            case 4:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "MaxRange";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "OutRange";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "StoreLatitude";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "StoreLongitude";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ActualLatitude";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ActualLongitude";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Type";
                break;
            case 11:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "visitRealID";
                break;
            // An index outside 0 to 11 leaves info unchanged.
            default:
                break;
        }

    }

    // Values passed in are dropped, so the fields change only through the constructor or by direct
    // assignment to the public fields.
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
