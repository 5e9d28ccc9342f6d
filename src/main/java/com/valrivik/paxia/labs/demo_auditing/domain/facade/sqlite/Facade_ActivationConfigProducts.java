/*
 * Pass-through access to the stored products attached to each activation configuration, each call
 * creating its own repository instance.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationConfigProducts;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ActivationConfigProducts;

import java.util.List;

public class Facade_ActivationConfigProducts {


    /**
     * Returns the repository's insert result unchanged.
     */
    public static int addActivationConfigProducts(Context context, ActivationConfigProducts _item) {
        return new Repository_ActivationConfigProducts().insert(context, _item);
    }

    public static long updateActivationConfigProducts(Context context, ActivationConfigProducts _item) {
        return new Repository_ActivationConfigProducts().update(context, _item);
    }

    public static int insertAll(Context context, List<ActivationConfigProducts> _item) {

        return new Repository_ActivationConfigProducts().insertAll(context, _item);
    }


    public static List<ActivationConfigProducts> GetAll(Context context) throws Exception {
        return new Repository_ActivationConfigProducts().getAllActivationConfigProducts(context);
    }


    /**
     * GenerateActivationsExecute relies on this lookup.
     */
    public static List<ActivationConfigProducts> GetActivationConfigProductsByActivationID(Context context, int _id) throws Exception {
        // For each execution it creates, GenerateActivationsExecute passes the execution's
        // activation id here. It then checks every returned product id against the products table
        // before copying the row.
        return new Repository_ActivationConfigProducts().getActivationConfigProductsByActivationID(context, _id);
    }

}
