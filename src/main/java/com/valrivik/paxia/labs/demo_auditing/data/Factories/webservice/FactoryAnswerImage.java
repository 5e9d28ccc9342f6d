package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.AnswerImageExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOAnswerImage;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorAnswerImage;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorByte;

import java.util.List;

/**
 * Esta factory es responsable de crear el vector de respuestas de imagenes de una encuesta
 */

public class FactoryAnswerImage {

    /**
     * Creamos el Vector de imagenes capturadas para las encuestas
     * @param lstQuestionImage Objeto con tipo de dato List con los datos de las imagenes capturadas para los aspectos de una encuesta
     * @return VectorAnswerImage Vector de DTOs de imagenes de respuestas
     * @throws Exception Excepción general que engloba a cualquier tipo de excepción
     */
    public static VectorAnswerImage Get(List<AnswerImageExecute> lstQuestionImage) throws Exception {
        // Builds one DTO per captured image, keeping list order, each tagged with its question ID.
        // A null list throws NullPointerException at the loop.
        VectorAnswerImage vectorAnswerImage = new VectorAnswerImage();

        for (AnswerImageExecute objImageExecute : lstQuestionImage) {
            if (lstQuestionImage != null) {
                DTOAnswerImage dtoAnswerImage = new DTOAnswerImage();
                dtoAnswerImage.image = new VectorByte();
                dtoAnswerImage.FK_QuestionID = objImageExecute.getQuestionId();

                // Each byte is boxed and added one at a time, so the vector keeps the image bytes
                // in their original order.
                for (byte byteImage : objImageExecute.getImage()) {
                    Byte b = byteImage;
                    dtoAnswerImage.image.add(b);
                }

                vectorAnswerImage.add(dtoAnswerImage);
            }
        }

        return vectorAnswerImage;
    }
}
