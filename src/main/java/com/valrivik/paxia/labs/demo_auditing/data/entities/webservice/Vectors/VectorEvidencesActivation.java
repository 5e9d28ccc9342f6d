/*
 * Turns each complex child of a SOAP response into a DTOEvidencesActivation, in order. The
 * KvmSerializable methods let ksoap2 write the resulting list back out, one element per item.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOEvidencesActivation;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorEvidencesActivation extends Vector<DTOEvidencesActivation> implements KvmSerializable {

	public VectorEvidencesActivation() {
    }

	public VectorEvidencesActivation(SoapObject input){
		// If the response is null, nothing is added.
		if (input == null)
			return;
		if (input != null)
		{
			int size = input.getPropertyCount();
			for (int i0=0;i0<size;i0++)
			{
				Object obj = input.getProperty(i0);
				// The exact class comparison skips nulls, primitives and SoapObject subclasses.
				// The list size can therefore be smaller than the child count.
				if (obj!=null && obj.getClass().equals(SoapObject.class))
				{
					SoapObject item =(SoapObject) input.getProperty(i0);
					add(new DTOEvidencesActivation(item));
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
	 * Every index maps to the same element name and DTO class.
	 */
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "DTOEvidencesActivation";
		info.type = DTOEvidencesActivation.class;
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
