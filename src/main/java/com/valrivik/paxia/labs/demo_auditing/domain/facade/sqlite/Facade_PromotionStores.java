/*
 * Gives read access to store-to-promotion assignment rows: getPromotionsStore returns the rows for
 * a store id, and GeneratePromotionIndicators and Facade_Promotions.GetByStore walk these rows to
 * pick promotions.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionStore;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_PromotionStores;

import java.util.List;

public class Facade_PromotionStores {

    public static List<PromotionStore> getPromotionsStore(Context context, int storeId) throws Exception {
        Repository_PromotionStores repositoryPromotionStores = new Repository_PromotionStores();
        return repositoryPromotionStores.getByStoreId(context, storeId);
    }

}
