/*
 * Groups one promotion with the products and stores it applies to, all fixed by the constructor
 * and read only through getters. The lists are kept as the references passed in, so later changes
 * to them by the caller, or through a getter, show here.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.Process;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Promotion;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionStore;

import java.util.List;

public class PromotionDetail {
    Promotion promotion;
    List<PromotionProducts> promotionProducts;
    List<PromotionStore> promotionStores;


    public PromotionDetail(Promotion promotion, List<PromotionProducts> promotionProducts, List<PromotionStore> promotionStores) {
        this.promotion = promotion;
        this.promotionProducts = promotionProducts;
        this.promotionStores = promotionStores;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public List<PromotionProducts> getPromotionProducts() {
        return promotionProducts;
    }

    public List<PromotionStore> getPromotionStores() {
        return promotionStores;
    }
}
