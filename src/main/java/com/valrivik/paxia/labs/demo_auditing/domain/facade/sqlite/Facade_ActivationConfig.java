/*
 * Gives callers one static entry point for the locally stored activation configurations and their
 * product and store child rows, each call creating a fresh repository and passing the call
 * through. addActivationComplete replaces the whole stored set with the given configs and their
 * children. getActivationValidById returns a config only when the current date falls inside its
 * start and end dates.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.Resources.HandlingDates;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationConfigProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationStores;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ActivationConfig;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ActivationConfigProducts;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ActivationStores;

import java.util.Date;
import java.util.List;

public class Facade_ActivationConfig {


    public static long updateActivationConfig(Context context, ActivationConfig _item) throws Exception {
        return new Repository_ActivationConfig().update(context, _item);
    }

    /**
     * Replaces every stored config, config product and config store with the given list and its
     * nested children. It always returns 1, whatever the individual inserts return.
     */
    public static int addActivationComplete(Context context, List<ActivationConfig> _item) {
        // The product and store child rows are cleared before the parent configs, and all three
        // are cleared before any insert, so no row from an earlier load survives next to the new
        // set.
        new Repository_ActivationConfigProducts().deleteAll(context);
        new Repository_ActivationStores().deleteAll(context);
        new Repository_ActivationConfig().deleteAll(context);
        for (ActivationConfig act : _item) {
            // The parent config is inserted before its own products and stores. A config whose
            // product or store list is null is still stored, just without children.
            new Repository_ActivationConfig().insert(context, act);
            if (!(act.getLsActivationProducts() == null))
                for (ActivationConfigProducts p : act.getLsActivationProducts()) {
                    new Repository_ActivationConfigProducts().insert(context, p);
                }
            if (!(act.getLsActivationStores() == null))
                for (ActivationStores st : act.getLsActivationStores()) {
                    new Repository_ActivationStores().insert(context, st);
                }
        }
        return 1;
    }

    public static int insertAll(Context context, List<ActivationConfig> _item) {

        return new Repository_ActivationConfig().insertAll(context, _item);
    }


    public static int delete(Context context, ActivationConfig _item) {
        return new Repository_ActivationConfig().delete(context, _item);
    }


    public static List<ActivationConfig> GetAll(Context context) throws Exception {
        return new Repository_ActivationConfig().getAllActivationConfig(context);
    }

    public static ActivationConfig GetByID(Context context, int _id) throws Exception {
        return new Repository_ActivationConfig().GetByID(context, _id);
    }

    public static ActivationConfig GetActivationConfigByID(Context context, int _id) throws Exception {
        return new Repository_ActivationConfig().getActivationConfigByID(context, _id);
    }

    public static List<ActivationConfig> GetActivationConfigByStoreID(Context context, int _id) throws Exception {
        return new Repository_ActivationConfig().getAllActivationConfigByStoreId(context, _id);
    }

    /**
     * Looks the config up by id, then applies a date check. It returns null when the config is
     * missing, when either date is null, or when HandlingDates.validateDateinRange rejects the
     * current time against the start and end dates.
     */
    public static ActivationConfig getActivationValidById(Context context, int id) throws Exception {
        ActivationConfig activation = new Repository_ActivationConfig().getActivationConfigByID(context, id);

        // The null checks come first in the && chain, so validateDateinRange is never called with
        // a null start or end date.
        return activation != null && activation.getStartDate() != null && activation.getEndDate() != null &&
                HandlingDates.validateDateinRange(activation.getStartDate(), activation.getEndDate(), new Date()) ?
                activation : null;
    }
}
