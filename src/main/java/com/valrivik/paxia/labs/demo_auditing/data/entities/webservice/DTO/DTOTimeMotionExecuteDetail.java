/*
 * Maps one timed activity segment inside a time-motion measurement: its own id, the parent
 * measurement id, the activity id, and start and end strings. The SoapObject constructor reads
 * each property by name when it is present. ksoap2 serializes the object by asking
 * getPropertyCount for 5, then calling getPropertyInfo and getProperty for indexes 0 to 4 in the
 * same order.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTOTimeMotionExecuteDetail implements KvmSerializable {
  public int PK_DetailTimeMotionID;
  public int FK_TimeMotionID;
  public int FK_TimeMotionActivityID;
  public String DetailTimeMotionStart;
  public String DetailTimeMotionEnd;

  public DTOTimeMotionExecuteDetail() {}

  public DTOTimeMotionExecuteDetail(SoapObject soapObj) {
    if (soapObj == null) {
      return;
    }
    // A SoapPrimitive is parsed from its text, so "7" becomes 7 and non-numeric text throws
    // NumberFormatException. A boxed Number is unboxed, and a missing or null property leaves the
    // field at 0.
    if (soapObj.hasProperty("PK_DetailTimeMotionID")) {
      Object obj = soapObj.getProperty("PK_DetailTimeMotionID");

      if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
        SoapPrimitive primitive = (SoapPrimitive) obj;
        PK_DetailTimeMotionID = Integer.parseInt(primitive.toString());
      } else if (obj != null && obj instanceof Number) {
        PK_DetailTimeMotionID = (int) obj;
      }
    }
    if (soapObj.hasProperty("FK_TimeMotionID")) {
      Object obj = soapObj.getProperty("FK_TimeMotionID");
      if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
        SoapPrimitive primitive = (SoapPrimitive) obj;
        FK_TimeMotionID = Integer.parseInt(primitive.toString());
      } else if (obj != null && obj instanceof Number) {
        FK_TimeMotionID = (int) obj;
      }
    }
    if (soapObj.hasProperty("FK_TimeMotionActivityID")) {
      Object obj = soapObj.getProperty("FK_TimeMotionActivityID");
      if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
        SoapPrimitive primitive = (SoapPrimitive) obj;
        FK_TimeMotionActivityID = Integer.parseInt(primitive.toString());
      } else if (obj != null && obj instanceof Number) {
        FK_TimeMotionActivityID = (int) obj;
      }
    }
    // Start and end keep the wire text unparsed; a value of any other type leaves the field null.
    if (soapObj.hasProperty("DetailTimeMotionStart")) {
      Object obj = soapObj.getProperty("DetailTimeMotionStart");
      if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
        SoapPrimitive primitive = (SoapPrimitive) obj;
        DetailTimeMotionStart = primitive.toString();
      } else if (obj != null && obj instanceof String) {
        DetailTimeMotionStart = (String) obj;
      }
    }
    if (soapObj.hasProperty("DetailTimeMotionEnd")) {
      Object obj = soapObj.getProperty("DetailTimeMotionEnd");
      if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
        SoapPrimitive primitive = (SoapPrimitive) obj;
        DetailTimeMotionEnd = primitive.toString();
      } else if (obj != null && obj instanceof String) {
        DetailTimeMotionEnd = (String) obj;
      }
    }
  }

  /**
   * Indexes follow the field order, with 3 and 4 as the start and end strings; other indexes
   * return null.
   */
  public Object getProperty(int index) {
    switch (index) {
      case 0:
        return PK_DetailTimeMotionID;
      case 1:
        return FK_TimeMotionID;
      case 2:
        return FK_TimeMotionActivityID;
      case 3:
        return DetailTimeMotionStart;
      case 4:
        return DetailTimeMotionEnd;
      default:
        break;
    }
    return null;
  }

  /**
   * This must stay equal to the case count shared by getProperty and getPropertyInfo, or ksoap2
   * would request indexes with no field behind them.
   */
  public int getPropertyCount() {
    return 5;
  }

  public void setInnerText(String s) {}

  /**
   * Names and types each index for ksoap2 in the same order as getProperty, with the ints as
   * INTEGER_CLASS and the two times as STRING_CLASS; an index past 4 leaves info untouched.
   */
  public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
    switch (index) {
      case 0:
        info.type = PropertyInfo.INTEGER_CLASS;
        info.name = "PK_DetailTimeMotionID";
        break;
      case 1:
        info.type = PropertyInfo.INTEGER_CLASS;
        info.name = "FK_TimeMotionID";
        break;
      case 2:
        info.type = PropertyInfo.INTEGER_CLASS;
        info.name = "FK_TimeMotionActivityID";
        break;
      case 3:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "DetailTimeMotionStart";
        break;
      case 4:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "DetailTimeMotionEnd";
        break;
    }
  }

  /**
   * Does nothing, so the fields are set only by the constructor or by direct assignment.
   */
  public void setProperty(int index, Object value) {}

  public String getInnerText() {
    return null;
  }
}
