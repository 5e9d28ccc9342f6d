/*
 * Maps a note record between a ksoap2 SoapObject and four public fields. The SoapObject
 * constructor reads each named property into a field, and the KvmSerializable methods expose the
 * same fields by index 0–3 so they can be written back out. The index order in getProperty and
 * getPropertyInfo must stay aligned with getPropertyCount.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTONoteDetails implements KvmSerializable {

	/**
	 * DTONoteDetails constructor
	 */
	public DTONoteDetails() {
	}

	/**
	 * DTONoteDetails constructor
	 */
	public DTONoteDetails(SoapObject soapObject) {
		// A null source leaves every field at its Java default (0 or false), and the same holds
		// for any property the object lacks.
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("NoteID")) {
			Object obj = soapObject.getProperty("NoteID");
			// Only an exact SoapPrimitive is parsed from text, and Integer.parseInt throws
			// NumberFormatException on non-numeric text such as an empty value.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				NoteID = Integer.parseInt(((SoapPrimitive) obj).toString());
			}
			else if (obj != null && obj instanceof java.lang.Number){
				NoteID = ((Integer) obj).intValue();
			}
		}
		if (soapObject.hasProperty("UserID")) {
			Object obj = soapObject.getProperty("UserID");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				UserID = Integer.parseInt(((SoapPrimitive) obj).toString());
			}
			else if (obj != null && obj instanceof java.lang.Number){
				UserID = ((Integer) obj).intValue();
			}
		}
		if (soapObject.hasProperty("NoteRead")) {
			Object obj = soapObject.getProperty("NoteRead");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				// Boolean.parseBoolean yields true only for "true" in any letter case, so text
				// like "1" becomes false.
				NoteRead = Boolean.parseBoolean(((SoapPrimitive) obj).toString());
			}
			else if (obj != null && obj instanceof java.lang.Boolean){
				NoteRead = ((Boolean) obj).booleanValue();
			}
		}
		if (soapObject.hasProperty("NoteDelete")) {
			Object obj = soapObject.getProperty("NoteDelete");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				NoteDelete = Boolean.parseBoolean(((SoapPrimitive) obj).toString());
			}
			else if (obj != null && obj instanceof java.lang.Boolean){
				NoteDelete = ((Boolean) obj).booleanValue();
			}
		}

	}

	
	@Override
	public Object getProperty(int propertyIndex) {
		switch(propertyIndex){
		case 0:
			return NoteID;
		case 1:
			return UserID;
		case 2:
			return NoteRead;
		case 3:
			return NoteDelete;
		}
		// Indices outside 0–3 yield null.
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 4;
	}

	
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		switch(propertyIndex){
		case 0:
			// These names must match the keys read in the constructor, so a value written out can
			// be read back under the same property name.
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "NoteID";
			break;
		case 1:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "UserID";
			break;
		case 2:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "NoteRead";
			break;
		case 3:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "NoteDelete";
			break;
		}
	}

	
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
	
	public int NoteID;
	public int UserID;
	public boolean NoteRead;
	public boolean NoteDelete;
}
