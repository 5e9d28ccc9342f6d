/*
 * Builds a VectorPromotions from PromotionIndicators records, with one DTOPromotions for each
 * non-null record in list order. Each DTO nests the result of FactoryPromotionProducts for the
 * record's product list and of FactoryPromotionImage for its image list, so those two lists are
 * walked once per promotion. A null outer list, or a null product or image list, throws
 * NullPointerException from the enhanced for loops.
 */
package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOPromotions;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorPromotions;

import java.util.List;

public class FactoryPromotions {
    public static VectorPromotions Get(List<PromotionIndicators> lsPromotionIndicators) throws Exception {
        VectorPromotions vecPromotions = new VectorPromotions();

        for (PromotionIndicators pi: lsPromotionIndicators) {
            if (pi != null) {
                DTOPromotions dtoPromotions = new DTOPromotions();
                dtoPromotions.PK_PromotionExecuteID = 0;
                dtoPromotions.FK_PromotionID = pi.getPromotionId();
                dtoPromotions.FK_VisitID = pi.getVisitId();
                dtoPromotions.FK_UserID = pi.getUserId();
                dtoPromotions.FK_JourneyID = pi.getJourneyId();
                dtoPromotions.FK_StoreID = pi.getStoreId();
                dtoPromotions.FK_PromotionTypeID = pi.getPromotionTypeId();
                dtoPromotions.PromotionExecuteFront = pi.getFront();
                dtoPromotions.PromotionExecuteStock = pi.getStock();
                // The creation and modified dates both come from getCreationDate(), with spaces
                // replaced by 'T'; PromotionExecuteEnabled is true only when getEnabled() is
                // exactly 1.
                dtoPromotions.PromotionExecuteCreationDate = Tools.ParserFormatter_DateToString(pi.getCreationDate()).replace(' ', 'T');
                dtoPromotions.PromotionExecuteModifiedDate = Tools.ParserFormatter_DateToString(pi.getCreationDate()).replace(' ', 'T');
                dtoPromotions.PromotionExecuteEnabled = pi.getEnabled() == 1;
                dtoPromotions.Productos = FactoryPromotionProducts.Get(pi.getLsPromoProducts());
                dtoPromotions.PromotionImageExecute = FactoryPromotionImage.Get(pi.getLsPromoImages());
                vecPromotions.add(dtoPromotions);
            }
        }

        return vecPromotions;
    }
}
