/*
 * Carries one shelf-participation record (six integer keys, one flag, three text values) to and
 * from a ksoap2 SOAP service. The SoapObject constructor copies each named property into the
 * public fields, converting either from SoapPrimitive text or from an already-typed value. The
 * KvmSerializable methods then expose those fields by positional index 0–9 for serialization.
 * getProperty, getPropertyInfo and getPropertyCount describe the same ten slots and must be
 * changed together.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTOParticipationShelfExecute implements KvmSerializable {

	/**
	 * DTOParticipationShelfExecute constructor
	 */
	public DTOParticipationShelfExecute() {
	}

	/**
	 * DTOParticipationShelfExecute constructor
	 */
	public DTOParticipationShelfExecute(SoapObject soapObject) {
		// With a null source or an absent property, fields keep their defaults: 0 for the ints,
		// false for the flag and null for the three strings.
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("PK_ParticipationShelfID")) {
			Object obj = soapObject.getProperty("PK_ParticipationShelfID");
			// The class test is exact, so a subclass of SoapPrimitive falls through to the next
			// branch. A primitive whose text is not a decimal int, such as "abc" or "", makes
			// Integer.parseInt throw, which aborts construction with the later fields unset.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				PK_ParticipationShelfID = Integer.parseInt(((SoapPrimitive) obj).toString());
			}
			else if (obj != null && obj instanceof java.lang.Number){
				// A value that is already numeric is taken as it is, with no text parsing.
				PK_ParticipationShelfID = ((Integer) obj).intValue();
			}
		}
		if (soapObject.hasProperty("FK_VisitID")) {
			Object obj = soapObject.getProperty("FK_VisitID");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				FK_VisitID = Integer.parseInt(((SoapPrimitive) obj).toString());
			}
			else if (obj != null && obj instanceof java.lang.Number){
				FK_VisitID = ((Integer) obj).intValue();
			}
		}
		if (soapObject.hasProperty("FK_JourneyID")) {
			Object obj = soapObject.getProperty("FK_JourneyID");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				FK_JourneyID = Integer.parseInt(((SoapPrimitive) obj).toString());
			}
			else if (obj != null && obj instanceof java.lang.Number){
				FK_JourneyID = ((Integer) obj).intValue();
			}
		}
		if (soapObject.hasProperty("FK_StoreID")) {
			Object obj = soapObject.getProperty("FK_StoreID");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				FK_StoreID = Integer.parseInt(((SoapPrimitive) obj).toString());
			}
			else if (obj != null && obj instanceof java.lang.Number){
				FK_StoreID = ((Integer) obj).intValue();
			}
		}
		if (soapObject.hasProperty("FK_UserID")) {
			Object obj = soapObject.getProperty("FK_UserID");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				FK_UserID = Integer.parseInt(((SoapPrimitive) obj).toString());
			}
			else if (obj != null && obj instanceof java.lang.Number){
				FK_UserID = ((Integer) obj).intValue();
			}
		}
		if (soapObject.hasProperty("FK_ParticipationStructureID")) {
			Object obj = soapObject.getProperty("FK_ParticipationStructureID");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				FK_ParticipationStructureID = Integer.parseInt(((SoapPrimitive) obj).toString());
			}
			else if (obj != null && obj instanceof java.lang.Number){
				FK_ParticipationStructureID = ((Integer) obj).intValue();
			}
		}
		if (soapObject.hasProperty("ParticipationShelfEnabled")) {
			Object obj = soapObject.getProperty("ParticipationShelfEnabled");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				// parseBoolean gives true only for the text "true", ignoring case, so "1" or "yes"
				// becomes false.
				ParticipationShelfEnabled = Boolean.parseBoolean(((SoapPrimitive) obj).toString());
			}
			else if (obj != null && obj instanceof java.lang.Boolean){
				ParticipationShelfEnabled = ((Boolean) obj).booleanValue();
			}
		}
		if (soapObject.hasProperty("ParticipationShelfValue")) {
			Object obj = soapObject.getProperty("ParticipationShelfValue");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				// String fields take the primitive's text unchanged, with no parsing, so the date
				// fields hold whatever format the service sends.
				ParticipationShelfValue = ((SoapPrimitive) obj).toString();
			}
			else if (obj != null && obj instanceof java.lang.String){
				ParticipationShelfValue = (String) obj;
			}
		}
		if (soapObject.hasProperty("ParticipationShelfCreationDate")) {
			Object obj = soapObject.getProperty("ParticipationShelfCreationDate");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				ParticipationShelfCreationDate = ((SoapPrimitive) obj).toString();
			}
			else if (obj != null && obj instanceof java.lang.String){
				ParticipationShelfCreationDate = (String) obj;
			}
		}
		if (soapObject.hasProperty("ParticipationShelfModifiedDate")) {
			Object obj = soapObject.getProperty("ParticipationShelfModifiedDate");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				ParticipationShelfModifiedDate = ((SoapPrimitive) obj).toString();
			}
			else if (obj != null && obj instanceof java.lang.String){
				ParticipationShelfModifiedDate = (String) obj;
			}
		}

	}

	
	@Override
	public Object getProperty(int propertyIndex) {
		// Slot order runs from 0 = PK_ParticipationShelfID to 9 = ParticipationShelfModifiedDate
		// and must match getPropertyInfo. The ints and the boolean are boxed on return.
		switch(propertyIndex){
		case 0:
			return PK_ParticipationShelfID;
		case 1:
			return FK_VisitID;
		case 2:
			return FK_JourneyID;
		case 3:
			return FK_StoreID;
		case 4:
			return FK_UserID;
		case 5:
			return FK_ParticipationStructureID;
		case 6:
			return ParticipationShelfEnabled;
		case 7:
			return ParticipationShelfValue;
		case 8:
			return ParticipationShelfCreationDate;
		case 9:
			return ParticipationShelfModifiedDate;
		}
		// Indices outside 0–9 return null.
		return null;
	}

	@Override
	public int getPropertyCount() {
		// This must equal the number of cases handled in getProperty and getPropertyInfo. A larger
		// count would expose slots that getProperty answers with null and getPropertyInfo leaves
		// undescribed.
		return 10;
	}

	
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		switch(propertyIndex){
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "PK_ParticipationShelfID";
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
			info.name = "FK_ParticipationStructureID";
			break;
		case 6:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "ParticipationShelfEnabled";
			break;
		case 7:
			// The date fields are also declared as STRING_CLASS, so they travel as plain text
			// rather than as typed dates.
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ParticipationShelfValue";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ParticipationShelfCreationDate";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ParticipationShelfModifiedDate";
			break;
		}
	}

	
	/**
	 * The body is empty, so values set by index are discarded and fields are filled only through
	 * the SoapObject constructor or by direct assignment.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {
	}

	@Override
	public String getInnerText(){
		return null;
	}
	
	@Override
	public void setInnerText(String s){
	}
	
	/**
	 * These public fields are read and written directly, and nothing in this class checks their
	 * values.
	 */
	public int PK_ParticipationShelfID;
	public int FK_VisitID;
	public int FK_JourneyID;
	public int FK_StoreID;
	public int FK_UserID;
	public int FK_ParticipationStructureID;
	public boolean ParticipationShelfEnabled;
	public String ParticipationShelfValue;
	public String ParticipationShelfCreationDate;
	public String ParticipationShelfModifiedDate;
}
