/*
 * Maps one activation-execute record between a ksoap2 SoapObject and plain public fields, so the
 * same object can be read from a SOAP response and sent back in a request. The SoapObject
 * constructor copies each known property into its field by name. It parses primitive text into an
 * int or boolean and hands the three list properties to their Vector wrappers. A property that is
 * absent leaves its field at the Java default. For sending, ksoap2's serializer asks
 * getPropertyCount for the number of slots, then calls getPropertyInfo and getProperty for each
 * index. The index order in those two switches is therefore the wire order, and the two must
 * agree.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorActivationProducs;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorEvidencesActivation;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorFieldValuesActivation;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTOActivationExecute  implements KvmSerializable
{
	/**
	 * The PK_ and FK_ ints are filled only when the matching property arrives, so an absent one
	 * stays 0 and cannot be told apart from a real 0.
	 */
	public int PK_ActivationExecuteID;
	public int FK_VisitID;
	public int FK_JourneyID;
	public int FK_StoreID;
	public int FK_UserID;
	public int FK_ActivationTypeID;
	public int FK_PlacementStatusID;
	public int FK_ActivationID;
	public int FK_BrandID;
	/**
	 * Dates are kept as the raw text the service sends, not parsed, and stay null when absent.
	 */
	public String ActivationExecuteCreationDate;
	public String ActivationExecuteModifiedDate;
	/**
	 * False both when the service sends false and when the property is missing.
	 */
	public boolean ActivationExecuteEnabled;
	/**
	 * Quantity travels as text, and nothing here checks that it is numeric.
	 */
	public String ActivationQuantity;
	public String ActivationDescription;
	/**
	 * List properties, each of which stays null unless the response carries it, so callers need a
	 * null check before use.
	 */
	public VectorActivationProducs Products;
	public VectorEvidencesActivation EvidencesActivation;
	public VectorFieldValuesActivation FieldValuesActivation;
	/**
	 * Read last in the constructor and serialized last, as index 17.
	 */
	public int FK_TypesLocationID;
	
	/**
	 * Empty instance for building a request by hand, with every field at 0, null or false.
	 */
	public DTOActivationExecute ()
	{
		
	}
	
	/**
	 * Fills fields from a service response; a null argument gives the same all-default object as
	 * the no-argument constructor.
	 */
	public DTOActivationExecute (SoapObject soapObject)
	{
		if (soapObject == null)
		{
			return;
		}
		// Each scalar is read in one of two shapes: a SoapPrimitive whose text is parsed, so "42"
		// becomes 42, or an already-typed Number that is unboxed directly. Non-numeric text such
		// as "abc" makes Integer.parseInt throw NumberFormatException out of the constructor.
		if (soapObject.hasProperty("PK_ActivationExecuteID"))
		{
			Object property = soapObject.getProperty("PK_ActivationExecuteID");
			// getClass().equals matches SoapPrimitive exactly, so any other type falls to the
			// Number test and, failing that, leaves the field unchanged.
			if (property != null && property.getClass().equals(SoapPrimitive.class)) 
			{
				SoapPrimitive primitive =(SoapPrimitive) property;
				PK_ActivationExecuteID = Integer.parseInt(primitive.toString());
			}
			else if (property != null && property instanceof Number)
			{
				PK_ActivationExecuteID = (Integer) property;
			}
		}
		if (soapObject.hasProperty("FK_VisitID"))
		{
			Object property = soapObject.getProperty("FK_VisitID");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) 
			{
				SoapPrimitive primitive =(SoapPrimitive) property;
				FK_VisitID = Integer.parseInt(primitive.toString());
			}
			else if (property != null && property instanceof Number)
			{
				FK_VisitID = (Integer) property;
			}
		}
		if (soapObject.hasProperty("FK_JourneyID"))
		{
			Object property = soapObject.getProperty("FK_JourneyID");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) 
			{
				SoapPrimitive primitive =(SoapPrimitive) property;
				FK_JourneyID = Integer.parseInt(primitive.toString());
			}
			else if (property != null && property instanceof Number)
			{
				FK_JourneyID = (Integer) property;
			}
		}
		if (soapObject.hasProperty("FK_StoreID"))
		{
			Object property = soapObject.getProperty("FK_StoreID");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) 
			{
				SoapPrimitive primitive =(SoapPrimitive) property;
				FK_StoreID = Integer.parseInt(primitive.toString());
			}
			else if (property != null && property instanceof Number)
			{
				FK_StoreID = (Integer) property;
			}
		}
		if (soapObject.hasProperty("FK_UserID"))
		{
			Object property = soapObject.getProperty("FK_UserID");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) 
			{
				SoapPrimitive primitive =(SoapPrimitive) property;
				FK_UserID = Integer.parseInt(primitive.toString());
			}
			else if (property != null && property instanceof Number)
			{
				FK_UserID = (Integer) property;
			}
		}
		if (soapObject.hasProperty("FK_ActivationTypeID"))
		{
			Object property = soapObject.getProperty("FK_ActivationTypeID");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) 
			{
				SoapPrimitive primitive =(SoapPrimitive) property;
				FK_ActivationTypeID = Integer.parseInt(primitive.toString());
			}
			else if (property != null && property instanceof Number)
			{
				FK_ActivationTypeID = (Integer) property;
			}
		}
		if (soapObject.hasProperty("FK_PlacementStatusID"))
		{
			Object property = soapObject.getProperty("FK_PlacementStatusID");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) 
			{
				SoapPrimitive primitive =(SoapPrimitive) property;
				FK_PlacementStatusID = Integer.parseInt(primitive.toString());
			}
			else if (property != null && property instanceof Number)
			{
				FK_PlacementStatusID = (Integer) property;
			}
		}
		if (soapObject.hasProperty("FK_ActivationID"))
		{
			Object property = soapObject.getProperty("FK_ActivationID");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) 
			{
				SoapPrimitive primitive =(SoapPrimitive) property;
				FK_ActivationID = Integer.parseInt(primitive.toString());
			}
			else if (property != null && property instanceof Number)
			{
				FK_ActivationID = (Integer) property;
			}
		}
		if (soapObject.hasProperty("FK_BrandID"))
		{
			Object property = soapObject.getProperty("FK_BrandID");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) 
			{
				SoapPrimitive primitive =(SoapPrimitive) property;
				FK_BrandID = Integer.parseInt(primitive.toString());
			}
			else if (property != null && property instanceof Number)
			{
				FK_BrandID = (Integer) property;
			}
		}
		// String fields copy the primitive's text unparsed, so whatever date format the service
		// uses passes through as is.
		if (soapObject.hasProperty("ActivationExecuteCreationDate"))
		{
			Object property = soapObject.getProperty("ActivationExecuteCreationDate");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) 
			{
				SoapPrimitive primitive =(SoapPrimitive) property;
				ActivationExecuteCreationDate = primitive.toString();
			}
			else if (property != null && property instanceof String)
			{
				ActivationExecuteCreationDate = (String) property;
			}
		}
		if (soapObject.hasProperty("ActivationExecuteModifiedDate"))
		{
			Object property = soapObject.getProperty("ActivationExecuteModifiedDate");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) 
			{
				SoapPrimitive primitive =(SoapPrimitive) property;
				ActivationExecuteModifiedDate = primitive.toString();
			}
			else if (property != null && property instanceof String)
			{
				ActivationExecuteModifiedDate = (String) property;
			}
		}
		if (soapObject.hasProperty("ActivationExecuteEnabled"))
		{
			Object property = soapObject.getProperty("ActivationExecuteEnabled");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) 
			{
				SoapPrimitive primitive =(SoapPrimitive) property;
				// Boolean.parseBoolean gives true only for "true" in any letter case; "1" or "yes"
				// give false, and it never throws.
				ActivationExecuteEnabled = Boolean.parseBoolean(primitive.toString());
			}
			else if (property != null && property instanceof Boolean)
			{
				ActivationExecuteEnabled = (Boolean) property;
			}
		}
		if (soapObject.hasProperty("ActivationQuantity"))
		{
			Object property = soapObject.getProperty("ActivationQuantity");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) 
			{
				SoapPrimitive primitive =(SoapPrimitive) property;
				ActivationQuantity = primitive.toString();
			}
			else if (property != null && property instanceof String)
			{
				ActivationQuantity = (String) property;
			}
		}
		if (soapObject.hasProperty("ActivationDescription"))
		{
			Object property = soapObject.getProperty("ActivationDescription");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) 
			{
				SoapPrimitive primitive =(SoapPrimitive) property;
				ActivationDescription = primitive.toString();
			}
			else if (property != null && property instanceof String)
			{
				ActivationDescription = (String) property;
			}
		}
		// The list properties are cast to SoapObject and passed to their Vector wrappers, which do
		// the per-item parsing. The order of these blocks does not matter, since each one reads
		// its own property by name.
		if (soapObject.hasProperty("Products"))
		{
			SoapObject child =(SoapObject) soapObject.getProperty("Products");
			Products = new VectorActivationProducs(child);
		}
		if (soapObject.hasProperty("EvidencesActivation"))
		{
			SoapObject child =(SoapObject) soapObject.getProperty("EvidencesActivation");
			EvidencesActivation = new VectorEvidencesActivation(child);
		}
		if (soapObject.hasProperty("FieldValuesActivation"))
		{
			SoapObject child =(SoapObject) soapObject.getProperty("FieldValuesActivation");
			FieldValuesActivation = new VectorFieldValuesActivation(child);
		}
		if (soapObject.hasProperty("FK_TypesLocationID"))
		{
			Object property = soapObject.getProperty("FK_TypesLocationID");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) 
			{
				SoapPrimitive primitive =(SoapPrimitive) property;
				FK_TypesLocationID = Integer.parseInt(primitive.toString());
			}
			else if (property != null && property instanceof Number)
			{
				FK_TypesLocationID = (Integer) property;
			}
		}
	}
	/**
	 * Returns the value for one serialization slot, with primitives autoboxed; an index outside 0
	 * to 17 returns null.
	 */
	@Override
	public Object getProperty(int index) {
		switch(index)
		{
		case 0:
			return PK_ActivationExecuteID;
		case 1:
			return FK_VisitID;
		case 2:
			return FK_JourneyID;
		case 3:
			return FK_StoreID;
		case 4:
			return FK_UserID;
		case 5:
			return FK_ActivationTypeID;
		case 6:
			return FK_PlacementStatusID;
		case 7:
			return FK_ActivationID;
		case 8:
			return FK_BrandID;
		case 9:
			return ActivationExecuteCreationDate;
		case 10:
			return ActivationExecuteModifiedDate;
		case 11:
			return ActivationExecuteEnabled;
		case 12:
			return ActivationQuantity;
		case 13:
			return ActivationDescription;
		case 14:
			return Products;
		case 15:
			return EvidencesActivation;
		case 16:
			return FieldValuesActivation;
		case 17:
			return FK_TypesLocationID;
		}
		return null;
	}

	/**
	 * Must equal the number of cases in getProperty and getPropertyInfo, because ksoap2 walks
	 * indices from 0 up to this count. Adding a field means raising this number and adding a
	 * matching case to both switches.
	 */
	@Override
	public int getPropertyCount() {
		return 18;
	}

	/**
	 * Supplies the element name and type that ksoap2 writes for each slot. The name has to match
	 * the service's element name exactly, and an unknown index leaves info as it was passed in.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index)
		{
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "PK_ActivationExecuteID";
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
			info.name = "FK_ActivationTypeID";
			break;
		case 6:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "FK_PlacementStatusID";
			break;
		case 7:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "FK_ActivationID";
			break;
		case 8:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "FK_BrandID";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ActivationExecuteCreationDate";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ActivationExecuteModifiedDate";
			break;
		case 11:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "ActivationExecuteEnabled";
			break;
		case 12:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ActivationQuantity";
			break;
		case 13:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ActivationDescription";
			break;
		case 14:
			// The lists are typed VECTOR_CLASS, and the value written is the wrapper held in the
			// field, or null when the response lacked it.
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "Products";
			break;
		case 15:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "EvidencesActivation";
			break;
		case 16:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "FieldValuesActivation";
			break;
		case 17:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "FK_TypesLocationID";
			break;
			
		}
		
		
	}

	@Override
	public void setProperty(int index, Object value) {
		
		
	}

	/**
	 * No inner text, since all content travels as child properties.
	 */
	@Override
	public String getInnerText() {
		return null;
	}

	@Override
	public void setInnerText(String s) {

	}

}
