/*
 * Pass-through access to the stored activation types. insertAll also stores each type's nested
 * field definitions, through the fields repository directly rather than through
 * Facade_ActivationFields.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationTypes;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ActivationFields;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ActivationTypes;

import java.util.List;

public class Facade_ActivationTypes {

    /**
     * Stores only the type row, not its activation fields.
     */
    public static int addActivationTypes(Context context, ActivationTypes _ActivationTypes) {
        return new Repository_ActivationTypes().insert(context, _ActivationTypes);
    }

    public static long updateActivationType(Context context, ActivationTypes _ActivationTypes) {
        return new Repository_ActivationTypes().update(context, _ActivationTypes);
    }

    /**
     * For each type, inserts the type first and then its getActivationFields list. It deletes
     * nothing beforehand, and it returns 1 whatever the inserts return, including for an empty
     * list.
     */
    public static int insertAll(Context context, List<ActivationTypes> _ActivationTypes) {
        for (ActivationTypes p : _ActivationTypes) {
            new Repository_ActivationTypes().insert(context, p);
            new Repository_ActivationFields().insertAll(context, p.getActivationFields());
        }

        return 1;
    }

    public static List<ActivationTypes> GetAll(Context context) throws Exception {
        return new Repository_ActivationTypes().getAllActivationTypes(context);
    }

    /**
     * Returns only the type names, as strings.
     */
    public static List<String> GetAllActivationTypesName(Context context) throws Exception {
        return new Repository_ActivationTypes().getAllActivationTypesName(context);
    }


    public static ActivationTypes GetActivationTypeByID(Context context, int _id) throws Exception {
        return new Repository_ActivationTypes().getactivationTypesByID(context, _id);
    }
}
