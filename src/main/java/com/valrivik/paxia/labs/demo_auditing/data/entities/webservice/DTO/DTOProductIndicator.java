/*
 * Maps one product-indicator record between a ksoap2 SoapObject and typed public fields, and back
 * again for outgoing requests. The SoapObject constructor copies each named property it finds into
 * its field, parsing integers and booleans from the primitive's text. The no-argument constructor
 * leaves every field at its Java default. For sending, ksoap2 calls getPropertyCount for the
 * number of slots, then, index by index, getPropertyInfo for the element name and type and
 * getProperty for the value. Those three methods must therefore agree on the same twenty-entry
 * ordering.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * The public mutable fields are the whole state; nothing validates them, so callers may set them
 * directly before the object is serialized.
 */
public class DTOProductIndicator implements KvmSerializable {

    /**
     * When the source record lacks the matching property, integer fields stay 0, strings null and
     * booleans false, so a zero id cannot be told apart from an absent one.
     */
    public int PK_ProductIndicatorID;
    public int FK_PriceID;
    public int FK_StoreID;
    public int FK_UserID;
    public int FK_JourneyID;
    public int FK_VisitID;
    public int ProductIndicatorExistShelf;
    public int ProductIndicatorExistCellar;
    public int ProductIndicatorSuggestedOrder;
    /**
     * The prices, dates and event text are kept as the raw text of the SOAP value and are never
     * parsed, so any number or date format comes through exactly as sent.
     */
    public String ProductIndicatorPrice;
    public String ProductIndicatorDiscountPrice;
    public boolean ProductIndicatorDiscontinued;
    public boolean ProductIndicatorUnavailable;
    public boolean ProductIndicatorEnabled;
    public String ProductIndicatorCreationDate;
    public String ProductIndicatorModifiedDate;
    public int FK_PromotionTypeID;
    public String ProductEventDescription;
    public String ProductEventStart;
    public String ProductEventEnd;

    /**
     * Leaves every field at its default, for building a record by hand before sending it.
     */
    public DTOProductIndicator(){
        super();
    }
    /**
     * A null source yields an object holding only defaults rather than an exception, and a
     * property that is present but null is skipped in the same way.
     */
    public DTOProductIndicator(SoapObject soapObject){
        if (soapObject == null)
            return;

        // Each block follows one pattern: look the property up by its wire name, parse the
        // SoapPrimitive text, or else accept an already typed value. A property missing from the
        // object leaves the field untouched.
        if (soapObject.hasProperty("PK_ProductIndicatorID")) {
            Object obj = soapObject.getProperty("PK_ProductIndicatorID");
            // The exact-class test sends only SoapPrimitive itself down the parsing path.
            // Integer.parseInt throws NumberFormatException out of the constructor for text such
            // as "12.5" or "abc".
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                PK_ProductIndicatorID = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                // A value already deserialized as a number is unboxed as an Integer, so Integer 7
                // is stored as 7.
                PK_ProductIndicatorID =(Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_PriceID")) {
            Object obj = soapObject.getProperty("FK_PriceID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_PriceID = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                FK_PriceID =(Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_StoreID")) {
            Object obj = soapObject.getProperty("FK_StoreID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_StoreID = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                FK_StoreID =(Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_UserID")) {
            Object obj = soapObject.getProperty("FK_UserID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_UserID = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                FK_UserID =(Integer) obj;
            }
        }
        if (soapObject.hasProperty("FK_JourneyID")) {
            Object obj = soapObject.getProperty("FK_JourneyID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_JourneyID = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                FK_JourneyID =(Integer) obj;
            }
        }

        if (soapObject.hasProperty("FK_VisitID")) {
            Object obj = soapObject.getProperty("FK_VisitID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_VisitID = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                FK_VisitID =(Integer) obj;
            }
        }
        if (soapObject.hasProperty("ProductIndicatorExistShelf")) {
            Object obj = soapObject.getProperty("ProductIndicatorExistShelf");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                // The shelf, cellar and suggested-order counts are plain ints, and a negative
                // value in the text, such as "-3", parses normally and is kept.
                ProductIndicatorExistShelf = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                ProductIndicatorExistShelf =(Integer) obj;
            }
        }

        if (soapObject.hasProperty("ProductIndicatorExistCellar")) {
            Object obj = soapObject.getProperty("ProductIndicatorExistCellar");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                ProductIndicatorExistCellar = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                ProductIndicatorExistCellar =(Integer) obj;
            }
        }
        if (soapObject.hasProperty("ProductIndicatorSuggestedOrder")) {
            Object obj = soapObject.getProperty("ProductIndicatorSuggestedOrder");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                ProductIndicatorSuggestedOrder = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                ProductIndicatorSuggestedOrder =(Integer) obj;
            }
        }

        // String fields take the primitive's text verbatim, so "19.90" is stored as "19.90" with
        // no numeric check.
        if (soapObject.hasProperty("ProductIndicatorPrice")) {
            Object obj = soapObject.getProperty("ProductIndicatorPrice");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                ProductIndicatorPrice = j.toString();
            }else if (obj!= null && obj instanceof String){
                ProductIndicatorPrice =(String) obj;
            }
        }

        // The wire name here is ProductIndicatorDiscount, not the field's name. getPropertyInfo
        // index 10 writes that same name, so reading and writing use matching element names.
        if (soapObject.hasProperty("ProductIndicatorDiscount")) {
            Object obj = soapObject.getProperty("ProductIndicatorDiscount");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                ProductIndicatorDiscountPrice = j.toString();
            }else if (obj!= null && obj instanceof String){
                ProductIndicatorDiscountPrice =(String) obj;
            }
        }

        if (soapObject.hasProperty("ProductIndicatorDiscontinued")) {
            Object obj = soapObject.getProperty("ProductIndicatorDiscontinued");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                // Boolean.parseBoolean yields true only for "true" in any letter case; "1", "yes"
                // or "false" all give false, and it never throws.
                ProductIndicatorDiscontinued = Boolean.parseBoolean(j.toString());
            }else if (obj!= null && obj instanceof Boolean){
                ProductIndicatorDiscontinued =(Boolean) obj;
            }
        }

        if (soapObject.hasProperty("ProductIndicatorUnavailable")) {
            Object obj = soapObject.getProperty("ProductIndicatorUnavailable");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                ProductIndicatorUnavailable = Boolean.parseBoolean(j.toString());
            }else if (obj!= null && obj instanceof Boolean){
                ProductIndicatorUnavailable =(Boolean) obj;
            }
        }
        if (soapObject.hasProperty("ProductIndicatorEnabled")) {
            Object obj = soapObject.getProperty("ProductIndicatorEnabled");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                ProductIndicatorEnabled = Boolean.parseBoolean(j.toString());
            }else if (obj!= null && obj instanceof Boolean){
                ProductIndicatorEnabled =(Boolean) obj;
            }
        }

        // Creation and modified dates stay as the service's text, with no date parsing, so the
        // format received is the format stored and later sent.
        if (soapObject.hasProperty("ProductIndicatorCreationDate")) {
            Object obj = soapObject.getProperty("ProductIndicatorCreationDate");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                ProductIndicatorCreationDate = j.toString();
            }else if (obj!= null && obj instanceof String){
                ProductIndicatorCreationDate =(String) obj;
            }
        }

        if (soapObject.hasProperty("ProductIndicatorModifiedDate")) {
            Object obj = soapObject.getProperty("ProductIndicatorModifiedDate");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                ProductIndicatorModifiedDate = j.toString();
            }else if (obj!= null && obj instanceof String){
                ProductIndicatorModifiedDate =(String) obj;
            }
        }
        if (soapObject.hasProperty("ProductIndicatorModifiedDate")) {
            Object obj = soapObject.getProperty("ProductIndicatorModifiedDate");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                ProductIndicatorModifiedDate = j.toString();
            }else if (obj!= null && obj instanceof String){
                ProductIndicatorModifiedDate =(String) obj;
            }
        }

        // Fields are read here in a different order from their slot numbers; this one is slot 16
        // in getProperty, and reading order does not affect the outgoing layout.
        if (soapObject.hasProperty("FK_PromotionTypeID")) {
            Object obj = soapObject.getProperty("FK_PromotionTypeID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_PromotionTypeID = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                FK_PromotionTypeID =(Integer) obj;
            }
        }

        if (soapObject.hasProperty("ProductEventDescription")) {
            Object obj = soapObject.getProperty("ProductEventDescription");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                ProductEventDescription = j.toString();
            }else if (obj!= null && obj instanceof String){
                ProductEventDescription =(String) obj;
            }
        }
        if (soapObject.hasProperty("ProductEventDescription")) {
            Object obj = soapObject.getProperty("ProductEventDescription");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                ProductEventDescription = j.toString();
            }else if (obj!= null && obj instanceof String){
                ProductEventDescription =(String) obj;
            }
        }
        // Event start and end are stored as sent, with no check that the start comes before the
        // end.
        if (soapObject.hasProperty("ProductEventStart")) {
            Object obj = soapObject.getProperty("ProductEventStart");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                ProductEventStart = j.toString();
            }else if (obj!= null && obj instanceof String){
                ProductEventStart =(String) obj;
            }
        }
        if (soapObject.hasProperty("ProductEventEnd")) {
            Object obj = soapObject.getProperty("ProductEventEnd");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                ProductEventEnd = j.toString();
            }else if (obj!= null && obj instanceof String){
                ProductEventEnd =(String) obj;
            }
        }
    }

    /**
     * Returns slot i of the outgoing record, boxing ints and booleans. The numbering must match
     * getPropertyInfo: index 10, for example, gives the discount price that is named
     * ProductIndicatorDiscount there.
     */
    @Override
    public Object getProperty(int i) {
        switch (i){
            case 0:
                return PK_ProductIndicatorID;
            case 1:
                return FK_PriceID;
            case 2:
                return FK_StoreID;
            case 3:
                return FK_UserID;
            case 4:
                return FK_JourneyID;
            case 5:
                return FK_VisitID;
            case 6:
                return ProductIndicatorExistShelf;
            case 7:
                return ProductIndicatorExistCellar;
            case 8:
                return ProductIndicatorSuggestedOrder;
            case 9:
                return ProductIndicatorPrice;
            case 10:
                return ProductIndicatorDiscountPrice;
            case 11:
                return ProductIndicatorDiscontinued;
            case 12:
                return ProductIndicatorUnavailable;
            case 13:
                return ProductIndicatorEnabled;
            case 14:
                return ProductIndicatorCreationDate;
            case 15:
                return ProductIndicatorModifiedDate;
            case 16:
                return FK_PromotionTypeID;
            case 17:
                return ProductEventDescription;
            case 18:
                return ProductEventStart;
            case 19:
                return ProductEventEnd;
            // Indexes outside 0 to 19 give null instead of an exception.
            default:
                return null;
        }
    }

    /**
     * Must equal the number of cases in getProperty and getPropertyInfo, 0 through 19. A smaller
     * count leaves trailing fields unsent, and a larger one asks for indexes that return null.
     */
    @Override
    public int getPropertyCount() {
        return 20;
    }

    @Override
    public void setProperty(int i, Object o) {
    }

    /**
     * Fills the supplied PropertyInfo with the element name and ksoap2 type class for slot i; the
     * hashtable argument is not read.
     */
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        // An index with no case leaves propertyInfo exactly as it was passed in.
        switch (i){
            case 0:
                propertyInfo.type = propertyInfo.INTEGER_CLASS;
                propertyInfo.name = "PK_ProductIndicatorID";
        break;
            case 1:
                propertyInfo.type = propertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_PriceID";
                break;
            case 2:
                propertyInfo.type = propertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_StoreID";
                break;
            case 3:
                propertyInfo.type = propertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_UserID";
                break;
            case 4:
                propertyInfo.type = propertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_JourneyID";
                break;
            case 5:
                propertyInfo.type = propertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_VisitID";
                break;
            case 6:
                propertyInfo.type = propertyInfo.INTEGER_CLASS;
                propertyInfo.name = "ProductIndicatorExistShelf";
                break;
            case 7:
                propertyInfo.type = propertyInfo.INTEGER_CLASS;
                propertyInfo.name = "ProductIndicatorExistCellar";
                break;
            case 8:
                propertyInfo.type = propertyInfo.INTEGER_CLASS;
                propertyInfo.name = "ProductIndicatorSuggestedOrder";
                break;
            case 9:
                // Prices are declared as strings to match their String fields, so they serialize
                // as text rather than as numbers.
                propertyInfo.type = propertyInfo.STRING_CLASS;
                propertyInfo.name = "ProductIndicatorPrice";
                break;
            case 10:
                propertyInfo.type = propertyInfo.STRING_CLASS;
                propertyInfo.name = "ProductIndicatorDiscount";
                break;
            case 11:
                propertyInfo.type = propertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "ProductIndicatorDiscontinued";
                break;
            case 12:
                propertyInfo.type = propertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "ProductIndicatorUnavailable";
                break;
            case 13:
                propertyInfo.type = propertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "ProductIndicatorEnabled";
                break;
            case 14:
                propertyInfo.type = propertyInfo.STRING_CLASS;
                propertyInfo.name = "ProductIndicatorCreationDate";
                break;
            case 15:
                propertyInfo.type = propertyInfo.STRING_CLASS;
                propertyInfo.name = "ProductIndicatorModifiedDate";
                break;
            case 16:
                propertyInfo.type = propertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_PromotionTypeID";
                break;
            case 17:
                propertyInfo.type = propertyInfo.STRING_CLASS;
                propertyInfo.name = "ProductEventDescription";
                break;
            case 18:
                propertyInfo.type = propertyInfo.STRING_CLASS;
                propertyInfo.name = "ProductEventStart";
                break;
            case 19:
                propertyInfo.type = propertyInfo.STRING_CLASS;
                propertyInfo.name = "ProductEventEnd";
                break;
        }
    }

    /**
     * No inner text is supplied; the record is carried entirely as child elements.
     */
    @Override
    public String getInnerText() {
        return null;
    }

    @Override
    public void setInnerText(String s) {

    }
}
