package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationEvidences;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOEvidencesActivation;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorByte;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorEvidencesActivation;

import java.util.List;

/**
 * Esta factory es responsable de crear el vector de evidencia de activación
 */

public class FactoryEvidencesActivation {

    /**
     * Creamos el Vector de evidencia de activación
     * @param lstActivationEvidences List de evidencias de activaciones
     * @return VectorEvidencesActivation DTO de evidencias de activaciones
     * @throws Exception Excepción general que engloba a cualquier tipo de excepción
     */
    public static VectorEvidencesActivation Get(List<ActivationEvidences> lstActivationEvidences) throws Exception {
        // One DTO per evidence image, in list order. A null list throws NullPointerException at
        // the loop.
        VectorEvidencesActivation vectorEvidencesActivation = new VectorEvidencesActivation();

        for (ActivationEvidences objImageExecute : lstActivationEvidences) {
            if (lstActivationEvidences != null) {
                DTOEvidencesActivation dtoEvidencesActivation = new DTOEvidencesActivation();
                dtoEvidencesActivation.Image = new VectorByte();

                // The field here is named Image, not image as in the other image DTOs. Bytes are
                // boxed one at a time in their original order.
                for (byte byteImage : objImageExecute.getImage()) {
                    Byte b = byteImage;
                    dtoEvidencesActivation.Image.add(b);
                }

                vectorEvidencesActivation.add(dtoEvidencesActivation);
            }
        }

        return vectorEvidencesActivation;
    }
}
