/*
 * Collects DTOExhibitionImages items built from each complex child of a SOAP response. Through the
 * KvmSerializable methods, ksoap2 can serialize each item as an element named
 * "DTOExhibitionExecuteImage".
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOExhibitionImages;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorExhibitionImages extends Vector<DTOExhibitionImages> implements KvmSerializable{

	public VectorExhibitionImages(){
	}

	public VectorExhibitionImages(SoapObject input){
		// A null response produces an empty list.
		if (input == null)
			return;
		if (input != null)
		{
			int size = input.getPropertyCount();
			for (int i0=0;i0<size;i0++)
			{
				Object obj = input.getProperty(i0);
				// Null children, primitive values and SoapObject subclasses fail this exact class
				// test and are left out.
				if (obj!=null && obj.getClass().equals(SoapObject.class))
				{
					SoapObject item =(SoapObject) input.getProperty(i0);
					add(new DTOExhibitionImages(item));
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
	 * Every index returns this same name and DTO class.
	 */
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "DTOExhibitionExecuteImage";
		info.type = DTOExhibitionImages.class;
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
