/*
 * Wraps the complex children of a SOAP response as DTOCompetitionImage items, in order. The list
 * is exposed back to ksoap2 so each item can be serialized as an element named
 * "DTOCompetitionExecuteImage".
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOCompetitionImage;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorCompetitionImage extends Vector<DTOCompetitionImage> implements KvmSerializable{

	public VectorCompetitionImage(){
	}

	public VectorCompetitionImage(SoapObject input){
		// Null input leaves the list empty.
		if (input == null)
			return;
		if (input != null)
		{
			int size = input.getPropertyCount();
			for (int i0=0;i0<size;i0++)
			{
				Object obj = input.getProperty(i0);
				// Children that are null, primitive, or of a class other than exactly SoapObject
				// are skipped. Because of this, list positions need not match child positions.
				if (obj!=null && obj.getClass().equals(SoapObject.class))
				{
					SoapObject item =(SoapObject) input.getProperty(i0);
					add(new DTOCompetitionImage(item));
				}
				
			}
		}
	}
	
	public Object getProperty(int index) {
		return this.get(index);
	}

	public int getPropertyCount() {
		return this.size();
	}

	/**
	 * The element name and type are fixed and do not depend on the index.
	 */
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "DTOCompetitionExecuteImage";
		info.type = DTOCompetitionImage.class;
	}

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
