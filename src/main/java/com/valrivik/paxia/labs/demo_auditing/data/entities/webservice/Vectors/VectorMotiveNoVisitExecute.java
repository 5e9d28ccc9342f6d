/*
 * Converts each complex child of a SOAP response, in order, into a DTOMotiveNoVisitExecute. The
 * KvmSerializable methods expose the list so ksoap2 can write every item as an element named
 * "DTONoVisited".
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOMotiveNoVisitExecute;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorMotiveNoVisitExecute extends Vector<DTOMotiveNoVisitExecute> implements KvmSerializable{

    public VectorMotiveNoVisitExecute() {
    }
	
	public VectorMotiveNoVisitExecute(SoapObject input){
		// A null response leaves the list empty.
		if (input == null)
			return;
		if (input != null)
		{
			int size = input.getPropertyCount();
			for (int i0=0;i0<size;i0++)
			{
				Object obj = input.getProperty(i0);
				// Only children whose class is exactly SoapObject are kept. Nulls and primitives
				// are dropped, so later items move up to fill those positions.
				if (obj!=null && obj.getClass().equals(SoapObject.class))
				{
					SoapObject item =(SoapObject) input.getProperty(i0);
					add(new DTOMotiveNoVisitExecute(item));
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
	 * Every index reports this fixed name and type.
	 */
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "DTONoVisited";
		info.type = DTOMotiveNoVisitExecute.class;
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
