/*
 * Pass-through access to the product rows attached to activation executions, each call creating
 * its own repository instance. GenerateActivationsExecute writes these rows through insertAll, and
 * GetActivationSync reads them back through GetProductactivationExecuteByID.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationExecuteProducts;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ActivationExecuteProducts;

import java.util.List;

public class Facade_ActivationExecuteProducts {


    public static int addActivationExecuteProducts(Context context, ActivationExecuteProducts _item) {
        return new Repository_ActivationExecuteProducts().insert(context, _item);
    }

    public static long updateActivationExecuteProducts(Context context, ActivationExecuteProducts _item) {
        return new Repository_ActivationExecuteProducts().update(context, _item);
    }

    /**
     * Deletes by the given product entity and returns the repository's long result.
     */
    public static long DeleteProducts(Context context, ActivationExecuteProducts _item) {
        return new Repository_ActivationExecuteProducts().deleteProducts(context, _item);
    }

    /**
     * Takes an int id rather than an entity and passes it to the repository unchanged.
     */
    public static long deleteAll(Context context, int _item) {
        return new Repository_ActivationExecuteProducts().deleteAll(context, _item);
    }

    /**
     * GenerateActivationsExecute passes rows whose id was set to the owning execution's id, so one
     * execution can own several rows here.
     */
    public static int insertAll(Context context, List<ActivationExecuteProducts> _item) {

        return new Repository_ActivationExecuteProducts().insertAll(context, _item);
    }

    public static List<ActivationExecuteProducts> GetAll(Context context) throws Exception {
        return new Repository_ActivationExecuteProducts().getAllActivationExecuteProducts(context);
    }

    /**
     * Called with an execution id, and returns the product rows stored against that execution.
     */
    public static List<ActivationExecuteProducts> GetProductactivationExecuteByID(Context context, int _id) throws Exception {
        return new Repository_ActivationExecuteProducts().getProductactivationExecuteProductsByActivationExecuteID(context, _id);
    }

    /**
     * Deletes by an int id. It is separate from deleteAll, which also takes an int.
     */
    public static int delete(Context context, int _item) {
        return new Repository_ActivationExecuteProducts().delete(context, _item);
    }
}
