/*
 * Converts the children of a ksoap2 SoapObject into DTOSurveyAnswers and stores them in this list.
 * ksoap2 can then serialize the list via KvmSerializable, with one property per stored answer.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors;

import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOSurveyAnswers;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorSurveyAnswers extends Vector<DTOSurveyAnswers> implements
        KvmSerializable {


    public VectorSurveyAnswers() {
    }

    /**
     * Answers are appended in the order the children appear. Null input returns at once with no
     * answers.
     */
    public VectorSurveyAnswers(SoapObject aAnswers) {
        super();

        if (aAnswers == null)
            return;

        if (aAnswers != null) {

            int cnt = aAnswers.getPropertyCount();

            for (int i = 0; i < cnt; i++) {
                Object obj = aAnswers.getProperty(i);

                // The exact class comparison keeps only plain SoapObject children; null and other
                // values are dropped.
                if (obj != null && obj.getClass().equals(SoapObject.class)) {
                    SoapObject ch = (SoapObject) aAnswers
                            .getProperty(i);
                    DTOSurveyAnswers sc = new DTOSurveyAnswers(ch);

                    this.add(sc);
                }
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        return this.get(index);
    }

    @Override
    public int getPropertyCount() {
        // Reflects the current size, including answers added later through Vector methods.
        return this.size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // One element name and type serve all indexes.
        info.name = "DTOSurveyAnswer";
        info.type = DTOSurveyAnswers.class;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public String getInnerText() {
        return null;
    }

    @Override
    public void setInnerText(String innerText) {
    }
}
