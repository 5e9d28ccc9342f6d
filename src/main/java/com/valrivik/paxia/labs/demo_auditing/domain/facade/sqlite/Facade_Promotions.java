/*
 * Replaces and queries the promotion catalogue. addPromotionComplete swaps all promotions, their
 * products and their store assignments for a new batch. GetByStore turns a store's assignments
 * into promotion rows. getPromotionValidById adds a date-range check on top of the repository
 * lookup; GeneratePromotionIndicators relies on it to decide which promotions to capture.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.Resources.HandlingDates;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.PromotionDetail;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Promotion;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionStore;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Promotion;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_PromotionProducts;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_PromotionStores;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Facade_Promotions {
    /**
     * Clears the three tables first, then inserts each detail's promotion followed by its product
     * and store rows; a null product or store list is skipped. Returns 1 on completion. An
     * exception is not caught here, so it stops the loop and propagates.
     */
    public static int addPromotionComplete(Context context, List<PromotionDetail> lsData) throws Exception {
        new Repository_PromotionStores().deleteAll(context);
        new Repository_PromotionProducts().deleteAll(context);
        new Repository_Promotion().deleteAll(context);
        for(PromotionDetail item : lsData){
            new Repository_Promotion().insert(context,item.getPromotion());
            if(item.getPromotionProducts()!=null){
                for(PromotionProducts myProd : item.getPromotionProducts()) {
                    new Repository_PromotionProducts().insert(context, myProd);
                }
            }
            if(item.getPromotionStores()!=null){
                for(PromotionStore myStore : item.getPromotionStores()) {
                    new Repository_PromotionStores().insert(context, myStore);
                }
            }
        }
        return 1;
    }

    /**
     * Makes one GetByID call per assignment row, so order and repeats follow getPromotionsStore.
     * No validity or date check is applied here.
     */
    public static List<Promotion> GetByStore(Context context, int storeId) throws Exception {
        List<Promotion> promotions = new ArrayList<>();
        List<PromotionStore> lsPromotionsStore = Facade_PromotionStores.getPromotionsStore(context, storeId);
        for(PromotionStore promotion : lsPromotionsStore){
            promotions.add(new Repository_Promotion().GetByID(context, promotion.getPromotionId()));
        }
        return promotions;
    }

    public static List<Promotion> GetAll(Context context) throws Exception {
        Repository_Promotion repository_promotion = new Repository_Promotion();
        return repository_promotion.GetAll(context);
    }

    /**
     * Returns null when the repository finds nothing, when either date is null, or when
     * validateDateinRange rejects the current time. Example: both dates set and now past the end
     * gives null; end date null gives null even if the start has passed.
     */
    public static Promotion getPromotionValidById(Context context, int promotionId) throws Exception {
        Promotion promotionTemp = null;
        promotionTemp = new Repository_Promotion().getPromotionValidById(context, promotionId);
        if(promotionTemp!=null) {
            if(promotionTemp.getStartDate()!=null && promotionTemp.getEndDate()!=null){
            if(!HandlingDates.validateDateinRange(promotionTemp.getStartDate(), promotionTemp.getEndDate(), new Date())){
                promotionTemp = null;
            }
        }else{
            promotionTemp = null;
        }
        }
        return promotionTemp;
    }

}
