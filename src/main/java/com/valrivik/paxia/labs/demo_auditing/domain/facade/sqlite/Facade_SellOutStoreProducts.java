/*
 * Each call creates a Repository_SellOutStoreProducts and returns its result; nothing is cached.
 * Facade_SellOutStores.addSellOutComplete runs the same deleteAll and insertAll on the repository
 * during a full reload.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SellOutStoreProducts;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_SellOutStoreProducts;

import java.util.List;

/**
 * Static wrapper over sell-out store products.
 */
public class Facade_SellOutStoreProducts {
    public static int add(Context context, SellOutStoreProducts item) {
        Repository_SellOutStoreProducts repositorySellOutStoreProducts = new Repository_SellOutStoreProducts();
        return repositorySellOutStoreProducts.insert(context,item);
    }

    /**
     * Clears the whole table with no filter and returns the repository's int.
     */
    public static int deleteAll(Context context) {
        Repository_SellOutStoreProducts repositorySellOutStoreProducts = new Repository_SellOutStoreProducts();
        return repositorySellOutStoreProducts.deleteAll(context);
    }

    public static int insertAll(Context context, List<SellOutStoreProducts> lsData) {
        Repository_SellOutStoreProducts repositorySellOutStoreProducts = new Repository_SellOutStoreProducts();
        return repositorySellOutStoreProducts.insertAll(context,lsData);
    }

    /**
     * Passes store id, month and year unchanged; their expected ranges are not checked here and
     * are left to the repository query.
     */
    public static List<SellOutStoreProducts> getProductsByStoreIDMonthYear(Context context, int storeID, int month, int year) throws Exception {
        Repository_SellOutStoreProducts repositorySellOutStoreProducts = new Repository_SellOutStoreProducts();
        return repositorySellOutStoreProducts.getProductsByStoreIDMonthYear(context, storeID, month, year);
    }



}
