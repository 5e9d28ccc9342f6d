/*
 * Carries four integer keys and one string value from a SOAP response, and returns them to the
 * ksoap2 serializer as five indexed properties. The SoapObject constructor reads each property by
 * name. When a property is missing, null or of an unexpected type, its field keeps the default of
 * 0 or null. getProperty and getPropertyInfo share the index order 0 to 4, and the serializer
 * relies on them agreeing at each index to write the right name and type with each value.
 * setProperty ignores its arguments, so through the KvmSerializable interface a parsed object can
 * only be read.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DTOFieldValuesActivation implements KvmSerializable {
    public int PK_FieldValueActivationID;
    public int FK_ActivationFieldID;
    public int FK_FieldTypeID;
    public int FK_ActivationExecuteID;
    public String FieldValueActivationValue;

    public DTOFieldValuesActivation() {

    }

    // A null soapObject returns at once, which yields an object whose ints are all 0 and whose
    // FieldValueActivationValue is null.
    public DTOFieldValuesActivation(SoapObject soapObject) {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("PK_FieldValueActivationID")) {
            Object property = soapObject.getProperty("PK_FieldValueActivationID");
            // Integer fields accept a SoapPrimitive, parsed from its text, or a Number cast to
            // Integer. Non-numeric text throws NumberFormatException, and a Number that is not an
            // Integer throws ClassCastException.
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                PK_FieldValueActivationID = Integer.parseInt(primitive.toString());
            } else if (property != null && property instanceof Number) {
                PK_FieldValueActivationID = (Integer) property;
            }
        }
        if (soapObject.hasProperty("FK_ActivationFieldID")) {
            Object property = soapObject.getProperty("FK_ActivationFieldID");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                FK_ActivationFieldID = Integer.parseInt(primitive.toString());
            } else if (property != null && property instanceof Number) {
                FK_ActivationFieldID = (Integer) property;
            }
        }
        if (soapObject.hasProperty("FK_FieldTypeID")) {
            Object property = soapObject.getProperty("FK_FieldTypeID");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                FK_FieldTypeID = Integer.parseInt(primitive.toString());
            } else if (property != null && property instanceof Number) {
                FK_FieldTypeID = (Integer) property;
            }
        }
        if (soapObject.hasProperty("FK_ActivationExecuteID")) {
            Object property = soapObject.getProperty("FK_ActivationExecuteID");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                FK_ActivationExecuteID = Integer.parseInt(primitive.toString());
            } else if (property != null && property instanceof Number) {
                FK_ActivationExecuteID = (Integer) property;
            }
        }
        if (soapObject.hasProperty("FieldValueActivationValue")) {
            Object property = soapObject.getProperty("FieldValueActivationValue");
            // The string field takes the SoapPrimitive text as it is, or a plain String; any other
            // value type leaves the field null.
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                FieldValueActivationValue = primitive.toString();
            } else if (property != null && property instanceof String) {
                FieldValueActivationValue = (String) property;
            }
        }

    }

    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return PK_FieldValueActivationID;
            case 1:
                return FK_ActivationFieldID;
            case 2:
                return FK_FieldTypeID;
            case 3:
                return FK_ActivationExecuteID;
            case 4:
                // This can return null when the string property was absent from the source object.
                return FieldValueActivationValue;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 5;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
        // Only the last entry is STRING_CLASS, and there is no default branch, so an index past 4
        // leaves info unchanged.
        switch (index) {
            case 0:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "PK_FieldValueActivationID";
                break;
            case 1:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_ActivationFieldID";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_FieldTypeID";
                break;
            case 3:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_ActivationExecuteID";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "FieldValueActivationValue";
                break;
        }

    }

    // Written values are discarded, so this object cannot be filled through this method.
    @Override
    public void setProperty(int index, Object value) {


    }

    // No inner text is carried; only the five indexed properties hold data.
    @Override
    public String getInnerText() {
        return null;
    }

    @Override
    public void setInnerText(String value) {
    }
}
