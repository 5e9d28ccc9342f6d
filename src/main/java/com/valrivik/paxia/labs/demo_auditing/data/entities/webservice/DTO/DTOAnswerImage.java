/*
 * Carries an image answer for one question. The constructor wraps the image primitive in a
 * VectorByte and parses FK_QuestionID from text or a Number. Serialization sends the image as a
 * string in slot 0 and the question ID as an integer in slot 1. Missing properties leave the image
 * null and the ID at 0.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorByte;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTOAnswerImage implements KvmSerializable
{
	public VectorByte image;
	public int FK_QuestionID;
	
	public DTOAnswerImage ()
	{
		
	}
	
	public DTOAnswerImage (SoapObject soapObject)
	{
		if (soapObject == null)
		{
			return;
		}
		// The image is cast to SoapPrimitive rather than SoapObject, because it arrives as a
		// single primitive value that is handed whole to VectorByte.
		if (soapObject.hasProperty("image"))
		{
			SoapPrimitive primitive =(SoapPrimitive) soapObject.getProperty("image");
			image = new VectorByte(primitive);
		}
		if (soapObject.hasProperty("FK_QuestionID"))
		{
			Object property = soapObject.getProperty("FK_QuestionID");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) 
			{
				SoapPrimitive primitive =(SoapPrimitive) property;
				FK_QuestionID = Integer.parseInt(primitive.toString());
			}
			else if (property != null && property instanceof Number)
			{
				FK_QuestionID = (Integer) property;
			}
		}
	}
	@Override
	public Object getProperty(int index) {
		switch(index)
		{
		case 0:
			// The image goes out as the string VectorByte.toString produces, matching the
			// STRING_CLASS type declared for index 0.
			return image.toString();
		case 1:
			return FK_QuestionID;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index)
		{
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "image";
			break;
		case 1:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "FK_QuestionID";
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
