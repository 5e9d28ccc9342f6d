/*
 * Pass-through access to the stored evidence records of activation executions, each call creating
 * its own repository instance. GetActivationEvidencesByActivationExecuteID is what
 * GetActivationSync in Facade_ActivationsExecute uses to attach images to each execution it
 * returns.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationEvidences;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repositoy_ActivationEvidences;

import java.util.List;

public class Facade_ActivationEvidences {

    public static int addActivationEvidences(Context context, ActivationEvidences _item) {
        return new Repositoy_ActivationEvidences().insert(context, _item);
    }

    public static long updateActivationEvidences(Context context, ActivationEvidences _item) {
        return new Repositoy_ActivationEvidences().update(context, _item);
    }

    public static int deleteActivationEvidences(Context context, ActivationEvidences _item) {
        return new Repositoy_ActivationEvidences().delete(context, _item);
    }

    /**
     * Takes an execution id, not an evidence record, and passes it straight to the repository.
     */
    public static int deleteByActivationExecuteID(Context context, int _item) {
        return new Repositoy_ActivationEvidences().deleteByActivationExecuteID(context, _item);
    }

    /**
     * Unlike the other facades' insertAll methods, this one returns the repository's boolean
     * result rather than a count.
     */
    public static boolean insertAll(Context context, List<ActivationEvidences> _item) {
        return new Repositoy_ActivationEvidences().insertAll(context, _item);
    }

    public static List<ActivationEvidences> GetAll(Context context) throws Exception {
        return new Repositoy_ActivationEvidences().getAllActivationEvidences(context);
    }

    public static List<ActivationEvidences> GetActivationEvidencesByActivationExecuteID(Context context, int _id) throws Exception {
        return new Repositoy_ActivationEvidences().getActivationEvidencesByActivationExecuteID(context, _id);
    }

    /**
     * Although named deleteAll, it takes an int id and hands it to the repository's deleteAll
     * unchanged.
     */
    public static int deleteAll(Context context, int _id) {
        return new Repositoy_ActivationEvidences().deleteAll(context, _id);
    }


}
