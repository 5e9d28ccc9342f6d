/*
 * Holds one product reference for an activation and converts it to and from ksoap2. The SoapObject
 * constructor reads FK_ProductID, parsing primitive text such as "7" to 7. The KvmSerializable
 * methods expose that one field as slot 0, named FK_ProductID and typed as an integer. A null
 * input or a missing property leaves the ID at 0.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTOActivationProducts implements KvmSerializable
{
	public int FK_ProductID;
	
	public DTOActivationProducts ()
	{
		
	}
	
	public DTOActivationProducts (SoapObject soapObject)
	{
		if (soapObject == null)
		{
			return;
		}
		if (soapObject.hasProperty("FK_ProductID"))
		{
			Object property = soapObject.getProperty("FK_ProductID");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) 
			{
				SoapPrimitive primitive =(SoapPrimitive) property;
				FK_ProductID = Integer.parseInt(primitive.toString());
			}
			else if (property != null && property instanceof Number)
			{
				FK_ProductID = (Integer) property;
			}
		}
	}
	@Override
	public Object getProperty(int index) {
		switch(index)
		{
		case 0:
			return FK_ProductID;
		}
		return null;
	}

	/**
	 * There is a single slot, so index 0 is the only one the two switches answer; any other index
	 * yields null or leaves info untouched.
	 */
	@Override
	public int getPropertyCount() {
		return 1;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index)
		{
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "FK_ProductID";
			break;
			
		}
		
		
	}

	@Override
	public void setProperty(int index, Object value) {
		
		
	}

	@Override
	public String getInnerText() {
		return null;
	}

	@Override
	public void setInnerText(String s) {

	}

}
