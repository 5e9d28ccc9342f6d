/*
 * Copies the bytes of each non-null SurveyImageExecute into a DTOSurveyImage in a
 * VectorSurveyImage, in list order. FactorySurveyExecute uses it for a survey's signature images.
 * A null list throws NullPointerException at the loop.
 */
package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyImageExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOSurveyImage;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorByte;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorSurveyImage;

import java.util.List;

public class FactorySurveyImage {
    public static VectorSurveyImage Get(List<SurveyImageExecute> lsSurveyImageExecute) throws Exception {
        VectorSurveyImage vecSurveyImage = new VectorSurveyImage();

        for (SurveyImageExecute sie: lsSurveyImageExecute) {
            if (sie != null) {
                DTOSurveyImage dto = new DTOSurveyImage();
                dto.image = new VectorByte();

                byte[] ims = sie.getImage();
                // Each byte is boxed to a Byte and appended, so a 200-byte image becomes a
                // 200-element vector.
                for (byte im : ims) {
                    Byte bt = im;
                    dto.image.add(bt);
                }

                vecSurveyImage.add(dto);

            }
        }

        return vecSurveyImage;
    }
}
