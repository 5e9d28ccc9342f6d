/*
 * Holds one exhibition-execution record exchanged with a SOAP web service through ksoap2. The
 * SoapObject constructor fills the public fields by element name. For each scalar it accepts
 * either a SoapPrimitive, whose text is parsed, or a value that is already typed, and it hands the
 * products and images elements to their vector classes. The KvmSerializable methods return sixteen
 * values by position, and getProperty and getPropertyInfo must agree at every position. The wire
 * names match the ones the constructor reads, including two that differ from the field names.
 * setProperty ignores its input.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorExhibitionImages;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorExhibitionProducts;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTOExhibitionExecute implements KvmSerializable {

    /**
     * Every int field stays 0 when the response lacks its element or carries null for it.
     */
    public int PK_ExhibitionExecuteID;
    public int FK_ExhibitionID;
    public int FK_VisitID;
    public int FK_UserID;
    public int FK_StoreID;
    public int FK_JourneyID;
    public int FK_SpaceTypeID;
    public int FK_PlacementStatusID;
    public int FK_LocationTypeID;
    /**
     * The type and both dates are kept as the text the service sends; nothing here parses them.
     */
    public String ExhibitionExecuteType;
    public String ExhibitionExecuteCreationDate;
    public String ExhibitionExecuteModifiedDate;
    /**
     * Stays false unless the element is present and parses as true.
     */
    public boolean ExhibitionExecuteEnabled;
    /**
     * Stays null unless the response has an ExhibitionProducts element.
     */
    public VectorExhibitionProducts ExhibitionProducts;
    /**
     * Read from and written as the element ExhibitionImagesExecute, not ExhibitionImages.
     */
    public VectorExhibitionImages ExhibitionImages;
    /**
     * Read from and written as the element ExhibitionDescription.
     */
    public String ExhibitionExecuteDescription;

    /**
     * Leaves the ints at 0, the strings and vectors null and the flag false, ready for the caller
     * to fill before sending.
     */
    public DTOExhibitionExecute() {
    }

    /**
     * Each field is read only when the response has an element of that name, so absent elements
     * keep their defaults. A null soapObject gives the same empty record as the no-argument
     * constructor.
     */
    public DTOExhibitionExecute(SoapObject soapObject) {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("PK_ExhibitionExecuteID")) {
            Object obj = soapObject.getProperty("PK_ExhibitionExecuteID");
            // The runtime class must be exactly SoapPrimitive. Its text is parsed, so "7" becomes
            // 7, while text that is not a whole number makes Integer.parseInt throw
            // NumberFormatException out of the constructor.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                PK_ExhibitionExecuteID = Integer.parseInt(((SoapPrimitive) obj).toString());
            } else if (obj != null && obj instanceof Number) {
                PK_ExhibitionExecuteID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_ExhibitionID")) {
            Object obj = soapObject.getProperty("FK_ExhibitionID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                FK_ExhibitionID = Integer.parseInt(((SoapPrimitive) obj).toString());
            } else if (obj != null && obj instanceof Number) {
                FK_ExhibitionID = (Integer) obj;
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
        if (soapObject.hasProperty("FK_StoreID")) {
            Object obj = soapObject.getProperty("FK_StoreID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                FK_StoreID = Integer.parseInt(((SoapPrimitive) obj).toString());
            } else if (obj != null && obj instanceof Number) {
                FK_StoreID = (Integer) obj;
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
        if (soapObject.hasProperty("FK_SpaceTypeID")) {
            Object obj = soapObject.getProperty("FK_SpaceTypeID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                FK_SpaceTypeID = Integer.parseInt(((SoapPrimitive) obj).toString());
            } else if (obj != null && obj instanceof Number) {
                FK_SpaceTypeID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_PlacementStatusID")) {
            Object obj = soapObject.getProperty("FK_PlacementStatusID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                FK_PlacementStatusID = Integer.parseInt(((SoapPrimitive) obj).toString());
            } else if (obj != null && obj instanceof Number) {
                FK_PlacementStatusID = (Integer) obj;
            }
        }
        // FK_LocationTypeID is read here in field order, but it is sent last, at position 15.
        if (soapObject.hasProperty("FK_LocationTypeID")) {
            Object obj = soapObject.getProperty("FK_LocationTypeID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                FK_LocationTypeID = Integer.parseInt(((SoapPrimitive) obj).toString());
            } else if (obj != null && obj instanceof Number) {
                FK_LocationTypeID = (Integer) obj;
            }
        }
        if (soapObject.hasProperty("ExhibitionExecuteType")) {
            Object obj = soapObject.getProperty("ExhibitionExecuteType");
            // Strings take the primitive's text unchanged; a null value leaves the field null.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                ExhibitionExecuteType = ((SoapPrimitive) obj).toString();
            } else if (obj != null && obj instanceof String) {
                ExhibitionExecuteType = (String) obj;
            }
        }
        if (soapObject.hasProperty("ExhibitionExecuteCreationDate")) {
            Object obj = soapObject.getProperty("ExhibitionExecuteCreationDate");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                ExhibitionExecuteCreationDate = ((SoapPrimitive) obj).toString();
            } else if (obj != null && obj instanceof String) {
                ExhibitionExecuteCreationDate = (String) obj;
            }
        }
        if (soapObject.hasProperty("ExhibitionExecuteModifiedDate")) {
            Object obj = soapObject.getProperty("ExhibitionExecuteModifiedDate");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                ExhibitionExecuteModifiedDate = ((SoapPrimitive) obj).toString();
            } else if (obj != null && obj instanceof String) {
                ExhibitionExecuteModifiedDate = (String) obj;
            }
        }
        if (soapObject.hasProperty("ExhibitionExecuteEnabled")) {
            Object obj = soapObject.getProperty("ExhibitionExecuteEnabled");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                // Boolean.parseBoolean gives true only for the text "true" in any letter case, so
                // "True" yields true while "1" yields false.
                ExhibitionExecuteEnabled = Boolean.parseBoolean(((SoapPrimitive) obj).toString());
            } else if (obj != null && obj instanceof Boolean) {
                ExhibitionExecuteEnabled = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("ExhibitionProducts")) {
            // The element is cast to SoapObject, so it must arrive as a nested element; it is
            // handed whole to the VectorExhibitionProducts constructor.
            SoapObject soap = (SoapObject) soapObject.getProperty("ExhibitionProducts");
            ExhibitionProducts = new VectorExhibitionProducts(soap);
        }
        // The element name carries an Execute suffix that the field lacks. getPropertyInfo uses
        // the same name at position 13, so the images go back under the name they came in with.
        if (soapObject.hasProperty("ExhibitionImagesExecute")) {
            SoapObject soap = (SoapObject) soapObject.getProperty("ExhibitionImagesExecute");
            ExhibitionImages = new VectorExhibitionImages(soap);
        }
        // The description element is named without the Execute part that the field name has.
        // getPropertyInfo writes it under this name at position 14.
        if (soapObject.hasProperty("ExhibitionDescription")) {
            Object obj = soapObject.getProperty("ExhibitionDescription");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                ExhibitionExecuteDescription = ((SoapPrimitive) obj).toString();
            } else if (obj != null && obj instanceof String) {
                ExhibitionExecuteDescription = (String) obj;
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return PK_ExhibitionExecuteID;
            case 1:
                return FK_ExhibitionID;
            case 2:
                return FK_VisitID;
            case 3:
                return FK_UserID;
            case 4:
                return FK_StoreID;
            case 5:
                return FK_JourneyID;
            case 6:
                return FK_SpaceTypeID;
            case 7:
                return FK_PlacementStatusID;
            case 8:
                return ExhibitionExecuteType;
            case 9:
                return ExhibitionExecuteCreationDate;
            case 10:
                return ExhibitionExecuteModifiedDate;
            case 11:
                return ExhibitionExecuteEnabled;
            case 12:
                return ExhibitionProducts;
            case 13:
                return ExhibitionImages;
            case 14:
                return ExhibitionExecuteDescription;
            // FK_LocationTypeID comes after the description. Moving it means changing position 15
            // here and in getPropertyInfo together.
            case 15:
                return FK_LocationTypeID;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 16;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "PK_ExhibitionExecuteID";
                break;
            case 1:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_ExhibitionID";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_VisitID";
                break;
            case 3:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_UserID";
                break;
            case 4:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_StoreID";
                break;
            case 5:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_JourneyID";
                break;
            case 6:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_SpaceTypeID";
                break;
            case 7:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_PlacementStatusID";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ExhibitionExecuteType";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ExhibitionExecuteCreationDate";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ExhibitionExecuteModifiedDate";
                break;
            case 11:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "ExhibitionExecuteEnabled";
                break;
            case 12:
                // VECTOR_CLASS marks products and images as nested lists rather than single
                // values.
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "ExhibitionProducts";
                break;
            case 13:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "ExhibitionImagesExecute";
                break;
            case 14:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ExhibitionDescription";
                break;
            case 15:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_LocationTypeID";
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
