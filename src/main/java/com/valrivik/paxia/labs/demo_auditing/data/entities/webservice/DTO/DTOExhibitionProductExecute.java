/*
 * Holds three integer identifiers read from a SOAP response and hands them back to the ksoap2
 * serializer by index. The SoapObject constructor fills a field only when its named property is
 * present, and otherwise leaves it at 0. getProperty and getPropertyInfo must use the same index
 * order, 0 to 2, because the serializer pairs the value at an index with the name and type given
 * for that same index. setProperty discards its values, so the constructor is the only way data
 * arrives.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DTOExhibitionProductExecute implements KvmSerializable {

    public int FK_ExhibitionExecuteID;
    public int FK_ProductID;
    public int ExhibitionProductFront;


    public DTOExhibitionProductExecute() {

    }

    // Each property is accepted in one of two forms. A SoapPrimitive has its text parsed with
    // Integer.parseInt, so "42" gives 42, while "4.2" or empty text throws NumberFormatException.
    // A Number is cast to Integer, which throws ClassCastException for other Number types such as
    // Long.
    public DTOExhibitionProductExecute(SoapObject soapObject) {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("FK_ExhibitionExecuteID")) {
            Object property = soapObject.getProperty("FK_ExhibitionExecuteID");
            // The class test is exact, so a subclass of SoapPrimitive does not match here; since
            // it is not a Number either, the field stays at 0.
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                FK_ExhibitionExecuteID = Integer.parseInt(primitive.toString());
            } else if (property != null && property instanceof Number) {
                FK_ExhibitionExecuteID = (Integer) property;
            }
        }
        if (soapObject.hasProperty("FK_ProductID")) {
            Object property = soapObject.getProperty("FK_ProductID");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                FK_ProductID = Integer.parseInt(primitive.toString());
            } else if (property != null && property instanceof Number) {
                FK_ProductID = (Integer) property;
            }
        }
        if (soapObject.hasProperty("ExhibitionProductFront")) {
            Object property = soapObject.getProperty("ExhibitionProductFront");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive primitive = (SoapPrimitive) property;
                ExhibitionProductFront = Integer.parseInt(primitive.toString());
            } else if (property != null && property instanceof Number) {
                ExhibitionProductFront = (Integer) property;
            }
        }

    }

    @Override
    public Object getProperty(int index) {

        switch (index) {
            case 0:
                return FK_ExhibitionExecuteID;
            case 1:
                return FK_ProductID;
            case 2:
                return ExhibitionProductFront;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
        // There is no default branch, so an index outside 0 to 2 leaves info untouched.
        switch (index) {
            case 0:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_ExhibitionExecuteID";
                break;
            case 1:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FK_ProductID";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "ExhibitionProductFront";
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
    public void setInnerText(String value) {
    }
}
