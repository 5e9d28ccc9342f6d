/*
 * Reads DTOExhibitionExecute items from the complex children of a SOAP response, keeping their
 * order. The same list is exposed to ksoap2 through the KvmSerializable index methods for
 * serialization.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOExhibitionExecute;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorExhibitionExecute extends Vector<DTOExhibitionExecute> implements KvmSerializable {

	public VectorExhibitionExecute() {
    }

	public VectorExhibitionExecute(SoapObject input){
		// With null input the constructor leaves the list empty.
		if (input == null)
			return;
		if (input != null)
		{
			int size = input.getPropertyCount();
			for (int i0=0;i0<size;i0++)
			{
				Object obj = input.getProperty(i0);
				// Only children whose runtime class equals SoapObject are wrapped. Null or
				// primitive children are dropped, so indexes shift down past them.
				if (obj!=null && obj.getClass().equals(SoapObject.class))
				{
					SoapObject item =(SoapObject) input.getProperty(i0);
					add(new DTOExhibitionExecute(item));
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
	 * The name and type written are identical for all indexes.
	 */
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "DTOExhibitionExecute";
		info.type = DTOExhibitionExecute.class;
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
