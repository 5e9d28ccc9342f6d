/*
 * Copies each non-null PromotionImages record into a DTOPromotionImage held in a
 * VectorPromotionImages, keeping list order. Only the space type and the image bytes come from the
 * record; both ids are always 0.
 */
package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionImages;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOPromotionImage;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorByte;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorPromotionImages;

import java.util.List;

public class FactoryPromotionImage {
    public static VectorPromotionImages Get(List<PromotionImages> lsPromotionImages) throws Exception {
        VectorPromotionImages vect = new VectorPromotionImages();

        for (PromotionImages pi: lsPromotionImages) {
            if (pi != null) {
                DTOPromotionImage dto = new DTOPromotionImage();
                dto.PK_PromotionImageExecuteID = 0;
                dto.FK_PromotionExecuteID = 0;
                dto.FK_SpaceTypeID = pi.getSpaceTypeId();
                dto.PromotionImageURLExecute = new VectorByte();

                byte[] ims = pi.getImage();

                // Each image byte is boxed to a Byte and appended in order.
                // PromotionImageURLExecute therefore holds one element per raw byte rather than a
                // URL string.
                for (byte im : ims) {
                    Byte bt = im;
                    dto.PromotionImageURLExecute.add(bt);
                }

                vect.add(dto);
            }
        }

        return vect;
    }
}
