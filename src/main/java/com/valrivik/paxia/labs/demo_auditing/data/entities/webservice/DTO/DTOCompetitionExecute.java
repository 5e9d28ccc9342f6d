/*
 * Holds one competition-activity record exchanged with a SOAP web service through ksoap2. The
 * SoapObject constructor fills the public fields by element name. The KvmSerializable methods hand
 * the same fields back to the serializer by position, so getProperty, getPropertyInfo and
 * getPropertyCount must describe the same fourteen entries in the same order. Each scalar field
 * accepts either a SoapPrimitive, whose text is parsed, or a value that is already typed. The
 * image element is passed to VectorCompetitionImage. setProperty ignores its input, so the
 * constructor is the only path that fills the fields from SOAP.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorCompetitionImage;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTOCompetitionExecute implements KvmSerializable {

    /**
     * Every int field stays 0 when the response lacks its element or carries null for it.
     */
    public int PK_ActivityCompetitionID;
    public int FK_VisitID;
    public int FK_UserID;
    public int FK_JourneyID;
    public int FK_StoreID;
    public int FK_ActivityTypeID;
    public int FK_CompetitionManufacturerID;
    public int FK_CompetitionBrandID;
    public int ActivityCompetitionQuantity;
    /**
     * The comment and both dates are kept as the text the service sends; nothing here parses the
     * dates.
     */
    public String ActivityCompetitionComment;
    public String ActivityCompetitionCreationDate;
    public String ActivityCompetitionModifiedDate;
    /**
     * Stays false unless the element is present and parses as true.
     */
    public boolean ActivityCompetitionEnabled;
    /**
     * Stays null unless the response has a CompetitionImage element.
     */
    public VectorCompetitionImage CompetitionImage;

    /**
     * Leaves the ints at 0, the strings and the vector null and the flag false, ready for the
     * caller to fill before sending.
     */
    public DTOCompetitionExecute() {
    }

    /**
     * Each field is read only when the response has an element of that name, so absent elements
     * keep their defaults. A null soapObject gives the same empty record as the no-argument
     * constructor.
     */
    public DTOCompetitionExecute(SoapObject soapObject) {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("PK_ActivityCompetitionID")) {
            Object obj = soapObject.getProperty("PK_ActivityCompetitionID");
            // The runtime class must be exactly SoapPrimitive. Its text is parsed, so "42" becomes
            // 42, while text that is not a whole number makes Integer.parseInt throw
            // NumberFormatException out of the constructor.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                PK_ActivityCompetitionID = Integer.parseInt(((SoapPrimitive) obj).toString());
            } else if (obj != null && obj instanceof Number) {
                PK_ActivityCompetitionID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_VisitID")) {
            Object obj = soapObject.getProperty("FK_VisitID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                FK_VisitID = Integer.parseInt(((SoapPrimitive) obj).toString());
            } else if (obj != null && obj instanceof Number) {
                FK_VisitID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_UserID")) {
            Object obj = soapObject.getProperty("FK_UserID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                FK_UserID = Integer.parseInt(((SoapPrimitive) obj).toString());
            } else if (obj != null && obj instanceof Number) {
                FK_UserID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_JourneyID")) {
            Object obj = soapObject.getProperty("FK_JourneyID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                FK_JourneyID = Integer.parseInt(((SoapPrimitive) obj).toString());
            } else if (obj != null && obj instanceof Number) {
                FK_JourneyID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_StoreID")) {
            Object obj = soapObject.getProperty("FK_StoreID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                FK_StoreID = Integer.parseInt(((SoapPrimitive) obj).toString());
            } else if (obj != null && obj instanceof Number) {
                FK_StoreID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_ActivityTypeID")) {
            Object obj = soapObject.getProperty("FK_ActivityTypeID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                FK_ActivityTypeID = Integer.parseInt(((SoapPrimitive) obj).toString());
            } else if (obj != null && obj instanceof Number) {
                FK_ActivityTypeID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_CompetitionManufacturerID")) {
            Object obj = soapObject.getProperty("FK_CompetitionManufacturerID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                FK_CompetitionManufacturerID = Integer.parseInt(((SoapPrimitive) obj).toString());
            } else if (obj != null && obj instanceof Number) {
                FK_CompetitionManufacturerID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_CompetitionBrandID")) {
            Object obj = soapObject.getProperty("FK_CompetitionBrandID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                FK_CompetitionBrandID = Integer.parseInt(((SoapPrimitive) obj).toString());
            } else if (obj != null && obj instanceof Number) {
                FK_CompetitionBrandID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("ActivityCompetitionQuantity")) {
            Object obj = soapObject.getProperty("ActivityCompetitionQuantity");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                ActivityCompetitionQuantity = Integer.parseInt(((SoapPrimitive) obj).toString());
            } else if (obj != null && obj instanceof Number) {
                ActivityCompetitionQuantity = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("ActivityCompetitionComment")) {
            Object obj = soapObject.getProperty("ActivityCompetitionComment");
            // Strings take the primitive's text unchanged; a null value leaves the field null.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                ActivityCompetitionComment = ((SoapPrimitive) obj).toString();
            } else if (obj != null && obj instanceof String) {
                ActivityCompetitionComment = (String) obj;
            }
        }
        if (soapObject.hasProperty("ActivityCompetitionCreationDate")) {
            Object obj = soapObject.getProperty("ActivityCompetitionCreationDate");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                ActivityCompetitionCreationDate = ((SoapPrimitive) obj).toString();
            } else if (obj != null && obj instanceof String) {
                ActivityCompetitionCreationDate = (String) obj;
            }
        }
        if (soapObject.hasProperty("ActivityCompetitionModifiedDate")) {
            Object obj = soapObject.getProperty("ActivityCompetitionModifiedDate");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                ActivityCompetitionModifiedDate = ((SoapPrimitive) obj).toString();
            } else if (obj != null && obj instanceof String) {
                ActivityCompetitionModifiedDate = (String) obj;
            }
        }
        if (soapObject.hasProperty("ActivityCompetitionEnabled")) {
            Object obj = soapObject.getProperty("ActivityCompetitionEnabled");
            // Boolean.parseBoolean gives true only for the text "true" in any letter case, so
            // "TRUE" yields true while "1" or "yes" yield false.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                ActivityCompetitionEnabled = Boolean.parseBoolean(((SoapPrimitive) obj).toString());
            } else if (obj != null && obj instanceof Boolean) {
                ActivityCompetitionEnabled = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("CompetitionImage")) {
            // The element is cast to SoapObject, so it must arrive as a nested element; it is
            // handed whole to the VectorCompetitionImage constructor.
            SoapObject soap = (SoapObject) soapObject.getProperty("CompetitionImage");
            CompetitionImage = new VectorCompetitionImage(soap);
        }
    }

    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return PK_ActivityCompetitionID;
            case 1:
                return FK_VisitID;
            case 2:
                return FK_UserID;
            case 3:
                return FK_JourneyID;
            case 4:
                return FK_StoreID;
            case 5:
                return FK_ActivityTypeID;
            case 6:
                return FK_CompetitionManufacturerID;
            case 7:
                return FK_CompetitionBrandID;
            case 8:
                return ActivityCompetitionQuantity;
            case 9:
                return ActivityCompetitionComment;
            case 10:
                return ActivityCompetitionCreationDate;
            case 11:
                return ActivityCompetitionModifiedDate;
            case 12:
                return ActivityCompetitionEnabled;
            case 13:
                return CompetitionImage;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 14;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "PK_ActivityCompetitionID";
                break;
            case 1:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_VisitID";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_UserID";
                break;
            case 3:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_JourneyID";
                break;
            case 4:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_StoreID";
                break;
            case 5:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_ActivityTypeID";
                break;
            case 6:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_CompetitionManufacturerID";
                break;
            case 7:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_CompetitionBrandID";
                break;
            case 8:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "ActivityCompetitionQuantity";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ActivityCompetitionComment";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ActivityCompetitionCreationDate";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ActivityCompetitionModifiedDate";
                break;
            case 12:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "ActivityCompetitionEnabled";
                break;
            case 13:
                // VECTOR_CLASS marks the image collection as a nested list rather than a single
                // value.
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "CompetitionImage";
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

    @Override
    public void setProperty(int index, Object value) {
    }

}
