/*
 * Holds one visit record exchanged with a SOAP web service through ksoap2's KvmSerializable
 * contract. Incoming data reaches the fields only through the SoapObject constructor, which looks
 * up each property by name. Each property may arrive either as a SoapPrimitive, whose text is
 * parsed, or as an already typed value. Outgoing serialization goes by index: getPropertyCount,
 * getProperty and getPropertyInfo must agree on the same 25 slots in the same order. setProperty
 * and setInnerText do nothing, so ksoap2 cannot fill an instance through them.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorMotiveNoVisitExecute;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Pairs a public-field data holder with the index-based KvmSerializable accessors; field names
 * double as the SOAP element names used both when reading and when writing.
 */
public class DTOVisits implements KvmSerializable {
    /**
     * Integer fields keep Java's default of 0 whenever the incoming SoapObject lacks the matching
     * property or it is null, so 0 cannot be told apart from "not sent".
     */
    public int PK_VisitID;
    public int FK_JourneyID;
    public int FK_StoreID;
    public int FK_UserID;
    public int FK_StatusVisitID;
    public int VisitOrderPlanned;
    public int VisitOrderReal;
    public int VisitPlannedStartTime_Hour;
    public int VisitPlannedStartTime_Minute;
    public int VisitPlannedEndTime_Hour;
    public int VisitPlannedEndTime_Minute;
    /**
     * Timestamp-like values are stored as raw text exactly as received and stay null when absent;
     * nothing here parses or validates their format.
     */
    public String VisitStart;
    public String VisitEnd;
    public int VisitDuration_Hour;
    public int VisitDuration_Minute;
    public int VisitTransportTime_Hour;
    public int VisitTransportTime_Minute;
    /**
     * Coordinates are kept as strings rather than numbers, so no precision is lost or changed
     * between receiving and re-sending them.
     */
    public String VisitLatitudeStart;
    public String VisitLongitudeStart;
    public String VisitLatitudeEnd;
    public String VisitLongitudeEnd;
    public int VisitEnabled;
    /**
     * Stored as an int even though the constructor also accepts a Boolean for it, mapping true to
     * 1 and false to 0.
     */
    public int VisitIsPlanned;
    public int PK_VisitRealID;
    /**
     * Stays null unless the incoming object carries a NoVisitMotives property; getProperty index
     * 24 then returns null.
     */
    public VectorMotiveNoVisitExecute NoVisitMotives;

    /**
     * Leaves every field at its Java default (0 or null), so a caller building an outgoing visit
     * must set the fields it needs before serialization.
     */
    public DTOVisits(){}
    /**
     * Fills fields one by one from named properties; a NumberFormatException from parseInt on
     * non-numeric text such as "" or "12.5" escapes the constructor, so no partly filled instance
     * is returned to the caller.
     */
    public DTOVisits(SoapObject pSoap) throws Exception {
        Object property;
        SoapPrimitive st;
        // A null SoapObject yields an instance with all defaults instead of failing.
        if (pSoap == null) {
            return;
        }

        if (pSoap.hasProperty("PK_VisitID")) {
            property = pSoap.getProperty("PK_VisitID");
            // The exact-class check accepts only SoapPrimitive itself, not subclasses; the
            // primitive's text is then parsed as a decimal int.
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                // Example: a primitive whose text is "1507" sets PK_VisitID to 1507; text outside
                // the int range makes parseInt throw.
                this.PK_VisitID = Integer.parseInt(st.toString());
            } else if (property != null && property instanceof Number) {
                // Casting an Object reference to int casts it to Integer and then unboxes it.
                this.PK_VisitID = (int) property;
            }
        }

        if (pSoap.hasProperty("FK_JourneyID")) {
            property = pSoap.getProperty("FK_JourneyID");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.FK_JourneyID = Integer.parseInt(st.toString());
            } else if (property != null && property instanceof Number) {
                this.FK_JourneyID = (int) property;
            }
        }

        if (pSoap.hasProperty("FK_StoreID")) {
            property = pSoap.getProperty("FK_StoreID");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.FK_StoreID = Integer.parseInt(st.toString());
            } else if (property != null && property instanceof Number) {
                this.FK_StoreID = (int) property;
            }
        }

        if (pSoap.hasProperty("FK_UserID")) {
            property = pSoap.getProperty("FK_UserID");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.FK_UserID = Integer.parseInt(st.toString());
            } else if (property != null && property instanceof Number) {
                this.FK_UserID = (int) property;
            }
        }

        if (pSoap.hasProperty("FK_StatusVisitID")) {
            property = pSoap.getProperty("FK_StatusVisitID");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.FK_StatusVisitID = Integer.parseInt(st.toString());
            } else if (property != null && property instanceof Number) {
                this.FK_StatusVisitID = (int) property;
            }
        }


        // Same pattern as the ID fields above: present-and-primitive is parsed, present-and-typed
        // is cast, and anything else leaves the previous value (0).
        if (pSoap.hasProperty("VisitOrderPlanned")) {
            property = pSoap.getProperty("VisitOrderPlanned");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.VisitOrderPlanned = Integer.parseInt(st.toString());
            } else if (property != null && property instanceof Number) {
                this.VisitOrderPlanned = (int) property;
            }
        }

        if (pSoap.hasProperty("VisitOrderReal")) {
            property = pSoap.getProperty("VisitOrderReal");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.VisitOrderReal = Integer.parseInt(st.toString());
            } else if (property != null && property instanceof Number) {
                this.VisitOrderReal = (int) property;
            }
        }

        // Planned times arrive split into hour and minute parts; each part is read independently,
        // so an hour can be set while its minute stays 0 if only one is sent.
        if (pSoap.hasProperty("VisitPlannedStartTime_Hour")) {
            property = pSoap.getProperty("VisitPlannedStartTime_Hour");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.VisitPlannedStartTime_Hour = Integer.parseInt(st.toString());
            } else if (property != null && property instanceof Number) {
                this.VisitPlannedStartTime_Hour = (int) property;
            }
        }

        if (pSoap.hasProperty("VisitPlannedStartTime_Minute")) {
            property = pSoap.getProperty("VisitPlannedStartTime_Minute");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.VisitPlannedStartTime_Minute = Integer.parseInt(st.toString());
            } else if (property != null && property instanceof Number) {
                this.VisitPlannedStartTime_Minute = (int) property;
            }
        }

        if (pSoap.hasProperty("VisitPlannedEndTime_Hour")) {
            property = pSoap.getProperty("VisitPlannedEndTime_Hour");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.VisitPlannedEndTime_Hour = Integer.parseInt(st.toString());
            } else if (property != null && property instanceof Number) {
                this.VisitPlannedEndTime_Hour = (int) property;
            }
        }

        if (pSoap.hasProperty("VisitPlannedEndTime_Minute")) {
            property = pSoap.getProperty("VisitPlannedEndTime_Minute");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.VisitPlannedEndTime_Minute = Integer.parseInt(st.toString());
            } else if (property != null && property instanceof Number) {
                this.VisitPlannedEndTime_Minute = (int) property;
            }
        }

        // String variant of the pattern: the typed branch checks for String instead of Number, and
        // the primitive's text is stored unchanged.
        if (pSoap.hasProperty("VisitStart")) {
            property = pSoap.getProperty("VisitStart");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                // Example: a primitive with text "2019-01-01T08:30:00" is kept as that exact
                // string.
                this.VisitStart = st.toString();
            } else if (property != null && property instanceof String) {
                this.VisitStart = (String) property;
            }
        }

        if (pSoap.hasProperty("VisitEnd")) {
            property = pSoap.getProperty("VisitEnd");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.VisitEnd = st.toString();
            } else if (property != null && property instanceof String) {
                this.VisitEnd = (String) property;
            }
        }

        // Duration and transport time follow the same split hour/minute layout as the planned
        // times; nothing here combines or normalizes them, so a minute value above 59 is kept as
        // sent.
        if (pSoap.hasProperty("VisitDuration_Hour")) {
            property = pSoap.getProperty("VisitDuration_Hour");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.VisitDuration_Hour = Integer.parseInt(st.toString());
            } else if (property != null && property instanceof Number) {
                this.VisitDuration_Hour = (int) property;
            }
        }

        if (pSoap.hasProperty("VisitDuration_Minute")) {
            property = pSoap.getProperty("VisitDuration_Minute");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.VisitDuration_Minute = Integer.parseInt(st.toString());
            } else if (property != null && property instanceof Number) {
                this.VisitDuration_Minute = (int) property;
            }
        }

        if (pSoap.hasProperty("VisitTransportTime_Hour")) {
            property = pSoap.getProperty("VisitTransportTime_Hour");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.VisitTransportTime_Hour = Integer.parseInt(st.toString());
            } else if (property != null && property instanceof Number) {
                this.VisitTransportTime_Hour = (int) property;
            }
        }

        if (pSoap.hasProperty("VisitTransportTime_Minute")) {
            property = pSoap.getProperty("VisitTransportTime_Minute");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.VisitTransportTime_Minute = Integer.parseInt(st.toString());
            } else if (property != null && property instanceof Number) {
                this.VisitTransportTime_Minute = (int) property;
            }
        }

        // All four coordinate fields use the string variant; a numeric value delivered as a Number
        // rather than a SoapPrimitive or String is ignored and the field stays null.
        if (pSoap.hasProperty("VisitLatitudeStart")) {
            property = pSoap.getProperty("VisitLatitudeStart");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.VisitLatitudeStart = st.toString();
            } else if (property != null && property instanceof String) {
                this.VisitLatitudeStart = (String) property;
            }
        }

        if (pSoap.hasProperty("VisitLongitudeStart")) {
            property = pSoap.getProperty("VisitLongitudeStart");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.VisitLongitudeStart = st.toString();
            } else if (property != null && property instanceof String) {
                this.VisitLongitudeStart = (String) property;
            }
        }

        if (pSoap.hasProperty("VisitLatitudeEnd")) {
            property = pSoap.getProperty("VisitLatitudeEnd");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.VisitLatitudeEnd = st.toString();
            } else if (property != null && property instanceof String) {
                this.VisitLatitudeEnd = (String) property;
            }
        }

        if (pSoap.hasProperty("VisitLongitudeEnd")) {
            property = pSoap.getProperty("VisitLongitudeEnd");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.VisitLongitudeEnd = st.toString();
            } else if (property != null && property instanceof String) {
                this.VisitLongitudeEnd = (String) property;
            }
        }

        if (pSoap.hasProperty("VisitEnabled")) {
            property = pSoap.getProperty("VisitEnabled");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.VisitEnabled = Integer.parseInt(st.toString());
            } else if (property != null && property instanceof Number) {
                this.VisitEnabled = (int) property;
            }
        }

        // The only property whose typed branch expects a Boolean instead of a Number; its
        // primitive branch still requires numeric text such as "1".
        if (pSoap.hasProperty("VisitIsPlanned")) {
            property = pSoap.getProperty("VisitIsPlanned");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.VisitIsPlanned = Integer.parseInt(st.toString());
            } else if (property != null && property instanceof Boolean) {
                // Converts the Boolean into the int flag: true becomes 1, false becomes 0.
                this.VisitIsPlanned = ((Boolean) property) ? 1 : 0;
            }
        }

        if (pSoap.hasProperty("PK_VisitRealID")) {
            property = pSoap.getProperty("PK_VisitRealID");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                st = (SoapPrimitive) property;
                this.PK_VisitRealID = Integer.parseInt(st.toString());
            } else if (property != null && property instanceof Number) {
                this.PK_VisitRealID = (int) property;
            }
        }

        // The property is cast straight to SoapObject without a null or type check, so a value of
        // any other type raises ClassCastException here.
        if (pSoap.hasProperty("NoVisitMotives")) {
            SoapObject root = (SoapObject) pSoap.getProperty("NoVisitMotives");
            // Replaces any existing vector with a new one built from the nested SoapObject.
            NoVisitMotives = new VectorMotiveNoVisitExecute(root);
        }

    }

    /**
     * Returns the field for each outgoing slot; ints are autoboxed to Integer, and indices outside
     * 0–24 return null.
     */
    @Override
    public Object getProperty(int index) {
        // The index order here must match getPropertyInfo exactly, because ksoap2 pairs the value
        // from slot n with the name and type reported for slot n.
        switch (index) {
            case 0:
                return this.PK_VisitID;
            case 1:
                return this.FK_JourneyID;
            case 2:
                return this.FK_StoreID;
            case 3:
                return this.FK_UserID;
            case 4:
                return this.FK_StatusVisitID;
            case 5:
                return this.VisitOrderPlanned;
            case 6:
                return this.VisitOrderReal;
            case 7:
                return this.VisitPlannedStartTime_Hour;
            case 8:
                return this.VisitPlannedStartTime_Minute;
            case 9:
                return this.VisitPlannedEndTime_Hour;
            case 10:
                return this.VisitPlannedEndTime_Minute;
            case 11:
                return this.VisitStart;
            case 12:
                return this.VisitEnd;
            case 13:
                return this.VisitDuration_Hour;
            case 14:
                return this.VisitDuration_Minute;
            case 15:
                return this.VisitTransportTime_Hour;
            case 16:
                return this.VisitTransportTime_Minute;
            case 17:
                return this.VisitLatitudeStart;
            case 18:
                return this.VisitLongitudeStart;
            case 19:
                return this.VisitLatitudeEnd;
            case 20:
                return this.VisitLongitudeEnd;
            case 21:
                return this.VisitEnabled;
            case 22:
                return this.VisitIsPlanned;
            case 23:
                return this.PK_VisitRealID;
            case 24:
                return this.NoVisitMotives;
            default:
                return null;
        }
    }
    @Override
    public int getPropertyCount() {
        // Must equal the number of slots handled by getProperty and getPropertyInfo; adding a
        // field means updating all three together.
        return 25;
    }
    /**
     * Leaves the object unchanged, so values ksoap2 hands over by index are discarded; reading
     * goes through the SoapObject constructor instead.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {

    }
    /**
     * Describes each slot's element name and ksoap2 type for serialization; the names are the same
     * keys the constructor looks up, so a written object can be read back field for field.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        // An unknown index falls to the default case and leaves info unchanged.
        switch (index) {
            case 0:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "PK_VisitID";
                break;
            case 1:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_JourneyID";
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
                info.name = "FK_StatusVisitID";
                break;
            case 5:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "VisitOrderPlanned";
                break;
            case 6:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "VisitOrderReal";
                break;
            case 7:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "VisitPlannedStartTime_Hour";
                break;
            case 8:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "VisitPlannedStartTime_Minute";
                break;
            case 9:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "VisitPlannedEndTime_Hour";
                break;
            case 10:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "VisitPlannedEndTime_Minute";
                break;
            case 11:
                // VisitStart and VisitEnd are declared as strings, matching the raw text the
                // constructor stores.
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "VisitStart";
                break;
            case 12:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "VisitEnd";
                break;
            case 13:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "VisitDuration_Hour";
                break;
            case 14:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "VisitDuration_Minute";
                break;
            case 15:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "VisitTransportTime_Hour";
                break;
            case 16:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "VisitTransportTime_Minute";
                break;
            case 17:
                // The coordinate slots are written as strings to match their String fields.
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "VisitLatitudeStart";
                break;
            case 18:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "VisitLongitudeStart";
                break;
            case 19:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "VisitLatitudeEnd";
                break;
            case 20:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "VisitLongitudeEnd";
                break;
            case 21:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "VisitEnabled";
                break;
            case 22:
                info.type = PropertyInfo.INTEGER_CLASS;
                // Advertised as an integer on output even though it may have arrived as a Boolean,
                // so it is always sent as 0 or 1 after a Boolean input.
                info.name = "VisitIsPlanned";
                break;
            case 23:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "PK_VisitRealID";
                break;
            case 24:
                // The only non-scalar slot; ksoap2 is told it holds a vector so the motives are
                // written as a nested element list.
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "NoVisitMotives";
                break;
            default:
                break;
        }
    }
    /**
     * Reports no inner text, so only the child properties are written for this element.
     */
    @Override
    public String getInnerText() {
        return null;
    }
    /**
     * Any inner text passed in is discarded.
     */
    @Override
    public void setInnerText(String arg0) {

    }
}
