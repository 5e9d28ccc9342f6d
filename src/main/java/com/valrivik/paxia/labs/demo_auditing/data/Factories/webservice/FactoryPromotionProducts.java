/*
 * Collects the product id of each non-null PromotionProductsExecute into a
 * VectorPromotionProducts, in list order. FactoryPromotions calls it for each promotion's product
 * list.
 */
package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionProductsExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorPromotionProducts;

import java.util.List;

public class FactoryPromotionProducts {
    public static VectorPromotionProducts Get(List<PromotionProductsExecute> lsPromotionProductsExecute) throws Exception {
        VectorPromotionProducts vecPromotionProducts = new VectorPromotionProducts();

        for (PromotionProductsExecute ppe: lsPromotionProductsExecute) {
            if (ppe != null) {
                // Only the id is added, not a DTO, so the vector holds plain product ids.
                vecPromotionProducts.add(ppe.getProductId());
            }
        }

        return vecPromotionProducts;
    }
}
