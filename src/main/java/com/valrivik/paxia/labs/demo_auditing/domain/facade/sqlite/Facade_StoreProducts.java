/*
 * Routes store-product persistence calls for SQLite to Repository_StoreProducts. Each static
 * method builds a new repository, forwards its Context and arguments unchanged, and returns the
 * repository's result as is, so no state is kept between calls and calls may come in any order.
 * The read methods declare Exception and pass repository failures straight to the caller.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;
import android.util.Pair;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.StoreProduct;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_StoreProducts;

import java.util.List;

public class Facade_StoreProducts {

    public static int add(Context c, StoreProduct p) {
        Repository_StoreProducts r = new Repository_StoreProducts();
        return r.insert(c, p);

    }

    public static long update(Context c, StoreProduct p) {
        Repository_StoreProducts r = new Repository_StoreProducts();
        return r.update(c, p);

    }

    /**
     * The Pair bundles a String with the product list and goes whole to the repository's insert
     * overload; how that String is used is decided there, not here.
     */
    public static int insertAll(Context c, Pair<String, List<StoreProduct>> list) {
        Repository_StoreProducts r = new Repository_StoreProducts();
        return r.insert(c, list);

    }

    public static int deleteAll(Context c) {
        Repository_StoreProducts r = new Repository_StoreProducts();
        return r.deleteAll(c);
    }

    /**
     * This overload takes a store ID and goes to the repository's matching deleteAll overload
     * instead of the Context-only one above.
     */
    public static int deleteAll(Context c, int storeId) {
        Repository_StoreProducts r = new Repository_StoreProducts();
        return r.deleteAll(c, storeId);
    }

    public static List<StoreProduct> GetAll(Context c) throws Exception {
        Repository_StoreProducts r = new Repository_StoreProducts();
        return r.GetAll(c);
    }

    public static List<StoreProduct> GetByStore(Context c, int storeID) throws Exception {
        Repository_StoreProducts r = new Repository_StoreProducts();
        return r.GetByStore(c, storeID);
    }

    public static StoreProduct GetByProduct(Context c, int storeID, int productID) throws Exception {
        Repository_StoreProducts r = new Repository_StoreProducts();
        return r.GetByProduct(c, storeID, productID);
    }
}
