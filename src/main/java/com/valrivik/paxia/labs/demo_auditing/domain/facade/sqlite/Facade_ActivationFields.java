/*
 * Pass-through access to the stored field definitions of activation types, each call creating its
 * own repository instance. Facade_ActivationTypes.insertAll writes these rows directly through the
 * repository, not through this facade.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationFields;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ActivationFields;

import java.util.List;

public class Facade_ActivationFields {

    /**
     * Returns the repository's insert result unchanged.
     */
    public static int addActivationFields(Context context, ActivationFields _activationFields) {
        return new Repository_ActivationFields().insert(context, _activationFields);
    }

    public static long updatActivationFields(Context context, ActivationFields _activationFields) {
        return new Repository_ActivationFields().update(context, _activationFields);
    }

    /**
     * The whole list goes to the repository in one call, and its int result is returned as is.
     */
    public static int insertAll(Context context, List<ActivationFields> _activationFields) {

        return new Repository_ActivationFields().insertAll(context, _activationFields);
    }

    public static List<ActivationFields> GetAll(Context context) throws Exception {
        return new Repository_ActivationFields().getAllActivationFields(context);
    }

    public static ActivationFields GetByID(Context context, int _id) throws Exception {
        return new Repository_ActivationFields().GetByID(context, _id);
    }


    /**
     * Selects field definitions by their activation type id.
     */
    public static List<ActivationFields> GetAllActivationFieldsByActivationTypeId(Context context, int _id) throws Exception {
        return new Repository_ActivationFields().getAllActivationFieldsByActivationTypeId(context, _id);
    }

}
