/*
 * Maps one survey answer, made of four integer keys, a free-text note and a nested image
 * collection, from a ksoap2 SoapObject into public fields and exposes them back for serialization.
 * The SoapObject constructor reads each property by name, parsing SoapPrimitive text or unboxing a
 * value that is already typed, and passes the image node to VectorAnswerImage. getPropertyCount,
 * getProperty and getPropertyInfo share indexes 0 to 5, which ksoap2 walks in order when it writes
 * the object.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorAnswerImage;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DTOSurveyAnswers implements KvmSerializable {

    public int FK_SurveyExecuteID;
    public int FK_SurveyID;
    public int FK_QuestionID;
    public int FK_OptionID;
    public String AnswerNote;
    /**
     * Stays null unless the constructor finds an AnswerImage property.
     */
    public VectorAnswerImage AnswerImage;

    public DTOSurveyAnswers() {
    }

    public DTOSurveyAnswers(SoapObject soapObject)
    {

        // A null source leaves all four ints at 0 and both references null.
        if (soapObject==null)
            return;
        // A property missing from the response keeps its default, so a missing key reads as 0.
        if (soapObject.hasProperty("FK_SurveyExecuteID"))
        {
            Object obj = soapObject.getProperty("FK_SurveyExecuteID");
            // The test needs the exact SoapPrimitive class, and its text is parsed as decimal: "7"
            // gives 7, while empty or non-numeric text throws NumberFormatException.
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_SurveyExecuteID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                // The Object-to-int cast unboxes through Integer, so a Long or other Number
                // subtype throws ClassCastException.
                FK_SurveyExecuteID = (int) obj;
            }
        }
        if (soapObject.hasProperty("FK_SurveyID"))
        {
            Object obj = soapObject.getProperty("FK_SurveyID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_SurveyID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                FK_SurveyID = (int) obj;
            }
        }
        if (soapObject.hasProperty("FK_QuestionID"))
        {
            Object obj = soapObject.getProperty("FK_QuestionID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_QuestionID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                FK_QuestionID = (int) obj;
            }
        }
        if (soapObject.hasProperty("FK_OptionID"))
        {
            Object obj = soapObject.getProperty("FK_OptionID");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                FK_OptionID = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                FK_OptionID = (int) obj;
            }
        }
        // The note is taken as the primitive's text, and any other non-String value leaves it
        // null.
        if (soapObject.hasProperty("AnswerNote"))
        {
            Object obj = soapObject.getProperty("AnswerNote");
            if (obj!=null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                AnswerNote = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                AnswerNote = (String) obj;
            }
        }
        if (soapObject.hasProperty("AnswerImage"))
        {
            // The property must be a SoapObject node or the cast throws ClassCastException; how a
            // null or empty node is handled depends on VectorAnswerImage.
            SoapObject j = (SoapObject) soapObject.getProperty("AnswerImage");
            AnswerImage = new VectorAnswerImage(j);
        }
    }


    @Override
    public Object getProperty(int i) {
        // Defines the wire order, with the keys first, then the note and then the image vector at
        // index 5.
        switch(i){
            case 0:
                return FK_SurveyExecuteID;
            case 1:
                return FK_SurveyID;
            case 2:
                return FK_QuestionID;
            case 3:
                return FK_OptionID;
            case 4:
                return AnswerNote;
            case 5:
                return AnswerImage;
        }
        // Indexes outside 0 to 5 return null.
        return null;
    }
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        // Sets only the type and name for the given index, and an out-of-range index leaves
        // propertyInfo unchanged.
        switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_VisitID";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_SurveyID";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_QuestionID";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "FK_OptionID";
                break;

            case 4:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "AnswerNote";
                break;

            case 5:
                propertyInfo.type = PropertyInfo.VECTOR_CLASS;
                propertyInfo.name = "AnswerImage";
                break;
            default:
                break;
        }
    }

    @Override
    public void setInnerText(String s) {

    }

    @Override
    public int getPropertyCount() {
        // Bounds the serializer's index loop, so it must match the six cases in the two switch
        // methods.
        return 6;
    }

    @Override
    public String getInnerText() {
        return null;
    }

    @Override
    public void setProperty(int i, Object o) {

    }


}
