/*
 * Carries a motive record tied to a visit, journey, store and user, along with a motive type, a
 * note and an evidence payload held in a VectorByte, for exchange with a SOAP service through
 * ksoap2. The SoapObject constructor reads named properties. getPropertyCount, getPropertyInfo and
 * getProperty expose the same eight slots by index for serialization. Evidence is the one
 * non-primitive field: it is built from a SoapPrimitive on input and written out as its toString
 * text under a string type.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorByte;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTOMotiveNoVisitExecute implements KvmSerializable {
    public int FK_MotiveID;
    public int FK_VisitID;
    public int FK_JourneyID;
    public int FK_StoreID;
    public int FK_UserID;
    public int FK_MotiveTypeID;
    /**
     * Built from the SoapPrimitive under MotiveEvidence; it stays null when the response lacks
     * that property.
     */
    public VectorByte MotiveEvidence;
    public String MotiveNote;

    public DTOMotiveNoVisitExecute()
    {
    }

    /**
     * Declares no exception, yet non-numeric text in an FK property still throws the unchecked
     * NumberFormatException from parseInt. Properties that are absent keep 0 or null.
     */
    public DTOMotiveNoVisitExecute(SoapObject soapObject)
    {
        if (soapObject == null)
            return;

        if (soapObject.hasProperty("FK_MotiveID")) {
            Object obj = soapObject.getProperty("FK_MotiveID");
            // Same exact-class test as the other DTOs: a SoapPrimitive whose text is "7" sets
            // FK_MotiveID to 7. An unboxed Number must be an Integer for the cast below to
            // succeed.
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                FK_MotiveID = Integer.parseInt(primitive.toString());
            }
            else if (obj instanceof Number){
                FK_MotiveID = (Integer) obj;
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
        // Read from MotiveTypeID, not FK_MotiveTypeID; slot 5 in getPropertyInfo writes that same
        // name back.
        if (soapObject.hasProperty("MotiveTypeID")) {
            Object obj = soapObject.getProperty("MotiveTypeID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                FK_MotiveTypeID = Integer.parseInt(primitive.toString());
            }
            else if (obj instanceof Number){
                FK_MotiveTypeID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("MotiveEvidence")) {
            // The cast is made without a type check. A property that is not a SoapPrimitive raises
            // ClassCastException here, and a present but null value is passed straight to
            // VectorByte.
            SoapPrimitive s_MotiveEvidence = (SoapPrimitive) soapObject.getProperty("MotiveEvidence");
            MotiveEvidence = new VectorByte(s_MotiveEvidence);
        }
        if (soapObject.hasProperty("MotiveNote")) {
            Object obj = soapObject.getProperty("MotiveNote");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) obj;
                MotiveNote = primitive.toString();
            }
            else if (obj instanceof String){
                MotiveNote = (String) obj;
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        // Slots 0 to 5 return autoboxed ints. Slot 6 turns the evidence into text so it matches
        // the STRING_CLASS type declared for it in getPropertyInfo.
        switch(index){
            case 0:
                return FK_MotiveID;
            case 1:
                return FK_VisitID;
            case 2:
                return FK_JourneyID;
            case 3:
                return FK_StoreID;
            case 4:
                return FK_UserID;
            case 5:
                return FK_MotiveTypeID;
            case 6:
                // This returns null when MotiveEvidence was never set, for example
                // with the no-arg constructor or a response without "MotiveEvidence".
                return MotiveEvidence == null ? null : MotiveEvidence.toString();
            case 7:
                return MotiveNote;
            default:
                return null;
        }
    }

    @Override
    public int getPropertyCount() {
        // Matches slots 0 to 7 in both switches; adding a field requires changing all three
        // methods together.
        return 8;
    }

    /**
     * Discards both arguments; values reach this object only through the constructor or direct
     * field assignment.
     */
    @Override
    public void setProperty(int index, Object value) {

    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch(index){
            case 0:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_MotiveID";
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
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "MotiveTypeID";
                break;
            case 6:
                // Typed as a string although the field is a VectorByte, which agrees with
                // getProperty slot 6 returning its toString() text.
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MotiveEvidence";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MotiveNote";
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
