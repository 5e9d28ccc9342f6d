/*
 * Maps one time-motion measurement between SOAP messages and Java fields. It carries the ids of
 * the measurement, visit, journey, store, user and measured user, three date-time strings, and a
 * nested list of detail records. The SoapObject constructor reads each named property if it is
 * present, turning text primitives into int or String, and hands the detail list to
 * VectorTimeMotionExecuteDetail. For sending, ksoap2 asks getPropertyCount for 10 and then pulls
 * each index through getPropertyInfo and getProperty, so those three methods share one fixed index
 * order.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorTimeMotionExecuteDetail;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTOTimeMotionExecute implements KvmSerializable {
  public int PK_TimeMotionID;
  public int FK_VisitID;
  public int FK_JourneyID;
  public int FK_StoreID;
  public int FK_UserID;
  public int FK_MeasuredUserID;
  public String TimeMotionStartMeasuring;
  public String TimeMotionEndMeasuring;
  public String TimeMotionCreationDate;
  public VectorTimeMotionExecuteDetail DetailsTimesMotions;

  public DTOTimeMotionExecute() {}

  /**
   * A null SoapObject yields an object with every int at 0 and every reference null, the same as
   * the no-argument constructor.
   */
  public DTOTimeMotionExecute(SoapObject soapObject) {
    if (soapObject == null) {
      return;
    }

    // Each property block follows the same rule. A missing or null property leaves the field at
    // its default, an object whose exact class is SoapPrimitive is read from its text, and a
    // Number is unboxed. For example, a primitive with text "42" sets PK_TimeMotionID to 42, while
    // text that is not a decimal integer makes Integer.parseInt throw NumberFormatException and
    // stops the constructor.
    if (soapObject.hasProperty("PK_TimeMotionID")) {
      Object obj = soapObject.getProperty("PK_TimeMotionID");

      // getClass().equals needs the exact class, so a subclass of SoapPrimitive skips this branch
      // and falls through to the Number test below.
      if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {

        SoapPrimitive primitive = (SoapPrimitive) obj;
        PK_TimeMotionID = Integer.parseInt(primitive.toString());
      } else if (obj != null && obj instanceof Number) {
        PK_TimeMotionID = (int) obj;
      }
    }
    if (soapObject.hasProperty("FK_VisitID")) {
      Object obj = soapObject.getProperty("FK_VisitID");
      if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
        SoapPrimitive primitive = (SoapPrimitive) obj;
        FK_VisitID = Integer.parseInt(primitive.toString());
      } else if (obj != null && obj instanceof Number) {
        FK_VisitID = (int) obj;
      }
    }
    if (soapObject.hasProperty("FK_JourneyID")) {
      Object obj = soapObject.getProperty("FK_JourneyID");
      if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
        SoapPrimitive primitive = (SoapPrimitive) obj;
        FK_JourneyID = Integer.parseInt(primitive.toString());
      } else if (obj != null && obj instanceof Number) {
        FK_JourneyID = (int) obj;
      }
    }
    if (soapObject.hasProperty("FK_StoreID")) {
      Object obj = soapObject.getProperty("FK_StoreID");
      if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
        SoapPrimitive primitive = (SoapPrimitive) obj;
        FK_StoreID = Integer.parseInt(primitive.toString());
      } else if (obj != null && obj instanceof Number) {
        FK_StoreID = (int) obj;
      }
    }
    if (soapObject.hasProperty("FK_UserID")) {
      Object obj = soapObject.getProperty("FK_UserID");
      if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
        SoapPrimitive primitive = (SoapPrimitive) obj;
        FK_UserID = Integer.parseInt(primitive.toString());
      } else if (obj != null && obj instanceof Number) {
        FK_UserID = (int) obj;
      }
    }
    if (soapObject.hasProperty("FK_MeasuredUserID")) {
      Object obj = soapObject.getProperty("FK_MeasuredUserID");
      if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
        SoapPrimitive primitive = (SoapPrimitive) obj;
        FK_MeasuredUserID = Integer.parseInt(primitive.toString());
      } else if (obj != null && obj instanceof Number) {
        FK_MeasuredUserID = (int) obj;
      }
    }
    // The date-time fields keep the wire text as it is, with no parsing or format check; a value
    // that is neither a SoapPrimitive nor a String is ignored.
    if (soapObject.hasProperty("TimeMotionStartMeasuring")) {
      Object obj = soapObject.getProperty("TimeMotionStartMeasuring");
      if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
        SoapPrimitive primitive = (SoapPrimitive) obj;
        TimeMotionStartMeasuring = primitive.toString();
      } else if (obj != null && obj instanceof String) {
        TimeMotionStartMeasuring = (String) obj;
      }
    }
    if (soapObject.hasProperty("TimeMotionEndMeasuring")) {
      Object obj = soapObject.getProperty("TimeMotionEndMeasuring");
      if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
        SoapPrimitive primitive = (SoapPrimitive) obj;
        TimeMotionEndMeasuring = primitive.toString();
      } else if (obj != null && obj instanceof String) {
        TimeMotionEndMeasuring = (String) obj;
      }
    }
    if (soapObject.hasProperty("TimeMotionCreationDate")) {
      Object obj = soapObject.getProperty("TimeMotionCreationDate");

      if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
        SoapPrimitive primitive = (SoapPrimitive) obj;
        TimeMotionCreationDate = primitive.toString();
      } else if (obj != null && obj instanceof String) {
        TimeMotionCreationDate = (String) obj;
      }
    }
    // The child node is cast to SoapObject and passed whole to VectorTimeMotionExecuteDetail,
    // which builds the list from it.
    if (soapObject.hasProperty("DetailsTimesMotions")) {
      SoapObject soapObjectChild = (SoapObject) soapObject.getProperty("DetailsTimesMotions");
      DetailsTimesMotions = new VectorTimeMotionExecuteDetail(soapObjectChild);
    }
  }

  /**
   * Indexes 0 through 9 follow the field declaration order; ints are returned boxed, and any index
   * outside that range returns null.
   */
  public Object getProperty(int index) {
    switch (index) {
      case 0:
        return PK_TimeMotionID;
      case 1:
        return FK_VisitID;
      case 2:
        return FK_JourneyID;
      case 3:
        return FK_StoreID;
      case 4:
        return FK_UserID;
      case 5:
        return FK_MeasuredUserID;
      case 6:
        return TimeMotionStartMeasuring;
      case 7:
        return TimeMotionEndMeasuring;
      case 8:
        return TimeMotionCreationDate;
      case 9:
        return DetailsTimesMotions;
      default:
        break;
    }
    return null;
  }

  /**
   * This must equal the number of cases in getProperty and getPropertyInfo, because ksoap2 walks
   * indexes 0 to 9 from this count.
   */
  public int getPropertyCount() {
    return 10;
  }

  public void setInnerText(String s) {}

  /**
   * Gives ksoap2 the element name and type for an index, matching getProperty case for case. For
   * example, index 6 is the string TimeMotionStartMeasuring and index 9 is the vector
   * DetailsTimesMotions. An unknown index leaves info unchanged.
   */
  public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
    switch (index) {
      case 0:
        info.type = PropertyInfo.INTEGER_CLASS;
        info.name = "PK_TimeMotionID";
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
        info.name = "FK_MeasuredUserID";
        break;
      case 6:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "TimeMotionStartMeasuring";
        break;
      case 7:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "TimeMotionEndMeasuring";
        break;
      case 8:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "TimeMotionCreationDate";
        break;
      case 9:
        info.type = PropertyInfo.VECTOR_CLASS;
        info.name = "DetailsTimesMotions";
        break;
    }
  }

  /**
   * Does nothing, so values reach the fields only through the constructor or by direct assignment.
   */
  public void setProperty(int index, Object value) {}

  public String getInnerText() {
    return null;
  }
}
