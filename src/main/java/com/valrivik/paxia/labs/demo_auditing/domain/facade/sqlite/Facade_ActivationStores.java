/*
 * Pass-through access to the stored rows that link activation configurations to stores.
 * Facade_ActivationConfig.addActivationComplete refills the table, and GenerateActivationsExecute
 * reads it by store id to decide which activations a store gets.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationStores;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ActivationStores;

import java.util.List;

public class Facade_ActivationStores {


    /**
     * Returns the repository's insert result unchanged.
     */
    public static int addActivationStores(Context context, ActivationStores _activationStores) {
        return new Repository_ActivationStores().insert(context, _activationStores);
    }

    public static long updateActivationStores(Context context, ActivationStores _activationStores) {
        return new Repository_ActivationStores().update(context, _activationStores);
    }

    public static int insertAll(Context context, List<ActivationStores> _activationStores) {

        return new Repository_ActivationStores().insertAll(context, _activationStores);
    }


    /**
     * Deletes by the given entity and returns the repository's count.
     */
    public static int delete(Context context, ActivationStores _activationStores) {
        return new Repository_ActivationStores().delete(context, _activationStores);
    }


    public static List<ActivationStores> GetAll(Context context) throws Exception {
        return new Repository_ActivationStores().getAllActivationStores(context);
    }


    /**
     * Selects link rows by activation id.
     */
    public static List<ActivationStores> GetActivationStoresByActivationID(Context context, int _id) throws Exception {
        return new Repository_ActivationStores().getActivationStoresByActivationID(context, _id);
    }

    /**
     * GenerateActivationsExecute calls this with the visit's store id and treats each returned
     * row's id as an activation config id.
     */
    public static List<ActivationStores> GetActivationStoresByStoreID(Context context, int _id) throws Exception {
        return new Repository_ActivationStores().getActivationStoresByStoreID(context, _id);
    }

}
