package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionImageExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOExhibitionImages;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorByte;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorExhibitionImages;

import java.util.List;

/**
 * Esta factory es responsable de crear el vector de imagenes de una exhibición
 */

public class FactoryExhibitionImages {

    /**
     * Creamos el Vector de imagenes de una exhibición
     * @param lstImageExecute List de imagenes ejecutadas
     * @return VectorExhibitionImages Clase DTO de lista de imagenes de una exhibición
     * @throws Exception Excepción general que engloba a cualquier tipo de excepción
     */
    public static VectorExhibitionImages Get(List<ExhibitionImageExecute> lstImageExecute) throws Exception {
        // One DTO per exhibition image, in list order. A null list throws NullPointerException at
        // the loop.
        VectorExhibitionImages vectorExhibitionImages = new VectorExhibitionImages();

        for (ExhibitionImageExecute objImageExecute : lstImageExecute) {
            if (lstImageExecute != null) {
                DTOExhibitionImages dtoImagesExecute = new DTOExhibitionImages();
                dtoImagesExecute.image = new VectorByte();

                // Bytes are boxed one by one into a VectorByte, keeping their order. A null image
                // array throws NullPointerException.
                for (byte byteImage : objImageExecute.getImage()) {
                    Byte b = byteImage;
                    dtoImagesExecute.image.add(b);
                }

                vectorExhibitionImages.add(dtoImagesExecute);
            }
        }

        return vectorExhibitionImages;
    }
}
