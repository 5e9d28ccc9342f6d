/*
 * Converts ProductIndicators records into a VectorProductIndicator with one DTOProductIndicator
 * for each non-null record, in list order. Prices become text, integer flags become booleans, and
 * the event start and end strings are reformatted through Tools. When an event field is empty, a
 * fixed date string is formatted in its place. A null list throws NullPointerException at the
 * loop.
 */
package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOProductIndicator;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorProductIndicator;

import java.util.List;

public class FactoryProductIndicator {
    public static VectorProductIndicator Get(List<ProductIndicators> lsProductIndicators) throws Exception {
        VectorProductIndicator vec = new VectorProductIndicator();

        for (ProductIndicators pi: lsProductIndicators) {
            if (pi != null) {
                DTOProductIndicator dto = new DTOProductIndicator();
                dto.PK_ProductIndicatorID = 0;
                dto.FK_PriceID = pi.getPriceId();
                dto.FK_StoreID = pi.getStoreId();
                dto.FK_UserID = pi.getUserId();
                dto.FK_JourneyID = pi.getJourneyId();
                dto.FK_VisitID = pi.getVisitId();
                dto.ProductIndicatorExistShelf = pi.getExistShelf();
                dto.ProductIndicatorExistCellar = pi.getExistCellar();
                dto.ProductIndicatorSuggestedOrder = pi.getSuggestedOrder();
                // Both prices are sent as String.valueOf text, so a double 3.5 returned by the
                // getter becomes "3.5".
                dto.ProductIndicatorPrice = String.valueOf(pi.getPrice());
                dto.ProductIndicatorDiscountPrice = String.valueOf(pi.getDiscountPrice());
                // Discontinued and Enabled are true only when the stored value is exactly 1, so a
                // stored 2 gives false; isUnavailable() is already a boolean.
                dto.ProductIndicatorDiscontinued = (pi.getDiscontinued() == 1);
                dto.ProductIndicatorUnavailable = pi.isUnavailable();
                dto.ProductIndicatorEnabled = (pi.getEnabled() == 1);
                dto.ProductIndicatorCreationDate = Tools.ParserFormatter_DateToString(pi.getCreationDate()).replace(' ', 'T');
                // The modified date is formatted from getCreationDate(), the same source as the
                // creation date.
                dto.ProductIndicatorModifiedDate = Tools.ParserFormatter_DateToString(pi.getCreationDate()).replace(' ', 'T');
                dto.FK_PromotionTypeID = pi.getPromotionTypeId();
                dto.ProductEventDescription = pi.getProductEventDescription();
                // An empty start string is replaced by formatting the fixed text "1994/10/10"; any
                // other string is formatted as stored. In both cases spaces become 'T', and the
                // end date on the next line follows the same rule.
                dto.ProductEventStart = pi.getProductEventStart().equals("") ? Tools.ParserFormatter_StringToString("1994/10/10").replace(' ', 'T') : Tools.ParserFormatter_StringToString(pi.getProductEventStart()).replace(' ', 'T');
                dto.ProductEventEnd = pi.getProductEventEnd().equals("") ? Tools.ParserFormatter_StringToString("1994/10/10").replace(' ', 'T') : Tools.ParserFormatter_StringToString(pi.getProductEventEnd()).replace(' ', 'T');
                vec.add(dto);
            }

        }

        return vec;
    }
}
