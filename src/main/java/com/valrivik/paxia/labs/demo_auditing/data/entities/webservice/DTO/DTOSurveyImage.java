/*
 * Holds one image value read from a SOAP response and exposes it to ksoap2 as a single string
 * property named image. The SoapObject constructor fills the field, and ksoap2 reads it back
 * through getPropertyCount, getPropertyInfo and getProperty, which must agree on index 0.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorByte;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTOSurveyImage implements KvmSerializable {
  public VectorByte image;

  public DTOSurveyImage() {}

  public DTOSurveyImage(SoapObject soapObject) {
    if (soapObject == null) {
      return;
    }
    // An absent image property leaves the field null; a present one is cast straight to
    // SoapPrimitive before being wrapped in VectorByte.
    if (soapObject.hasProperty("image")) {
      SoapPrimitive primitive = (SoapPrimitive) soapObject.getProperty("image");
      image = new VectorByte(primitive);
    }
  }

  public Object getProperty(int index) {
    switch (index) {
      case 0:
        return image.toString();
      default:
        break;
    }
    return null;
  }

  public int getPropertyCount() {
    return 1;
  }

  public void setInnerText(String s) {}

  public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
    switch (index) {
      case 0:
        info.type = String.class;
        info.name = "image";
        break;
      default:
        break;
    }
  }

  public void setProperty(int index, Object value) {}

  public String getInnerText() {
    return null;
  }
}
