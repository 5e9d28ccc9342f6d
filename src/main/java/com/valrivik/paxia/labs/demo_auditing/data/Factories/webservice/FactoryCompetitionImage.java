package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionImages;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOCompetitionImage;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorByte;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorCompetitionImage;

import java.util.List;

/**
 * Esta factory es responsable de crear el vector de imagenes de competencia
 */

public class FactoryCompetitionImage {

    /**
     * Creamos el Vector de imagenes de competencia
     * @param lstActivityCompetition List de imagenes de competencia
     * @return VectorCompetitionImage Vector de Imagenes de Productos en Competencia
     * @throws Exception Excepción general que engloba a cualquier tipo de excepción
     */
    public static VectorCompetitionImage Get(List<CompetitionImages> lstActivityCompetition) throws Exception {
        // One DTO per image, in list order. A null list throws NullPointerException at the loop.
        VectorCompetitionImage vectorCompetitionImage = new VectorCompetitionImage();

        for (CompetitionImages objCompetitionImages : lstActivityCompetition) {
            if (lstActivityCompetition != null) {
                DTOCompetitionImage dtoCompetitionImage = new DTOCompetitionImage();
                dtoCompetitionImage.image = new VectorByte();

                // Bytes are boxed one by one into a VectorByte, keeping their order. A null image
                // array throws NullPointerException.
                for (byte byteImage : objCompetitionImages.getImage()) {
                    Byte b = byteImage;
                    dtoCompetitionImage.image.add(b);
                }

                vectorCompetitionImage.add(dtoCompetitionImage);

            }
        }

        return vectorCompetitionImage;
    }
}
