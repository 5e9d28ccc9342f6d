/*
 * Static forwarding methods for field values captured during an activation, each creating a new
 * Repository_FieldValuesActivation. The facade adds no logic, so return values and exceptions are
 * exactly those of the repository.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.FieldValuesActivation;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_FieldValuesActivation;

import java.util.List;

public class Facade_FieldValuesActivation {

    /**
     * add, update and delete work on a whole entity, while the int-keyed deletes below work on an
     * activation execute id.
     */
    public static int add(Context context, FieldValuesActivation obj){
        return new Repository_FieldValuesActivation().insert(context, obj);
    }
    public static long update(Context context, FieldValuesActivation obj){
        return new Repository_FieldValuesActivation().update(context, obj);
    }
    public static int delete(Context context, FieldValuesActivation obj){
        return new Repository_FieldValuesActivation().delete(context, obj);
    }
    /**
     * Removes rows by activation execute id; deleteAll below receives the same kind of id but
     * calls a different repository method.
     */
    public static int deletebyActivationExecuteID(Context context, int id){
        return new Repository_FieldValuesActivation().deletebyActivationExecuteID(context, id);
    }

    public static int insertAll(Context context, List<FieldValuesActivation> obj) {
     return new Repository_FieldValuesActivation().insertAll(context, obj);
    }
    public static List<FieldValuesActivation> GetAll(Context context) throws Exception {
     return new Repository_FieldValuesActivation().getAllFieldValuesActivation(context);
    }
    public static FieldValuesActivation GetByFieldValuesActivationID(Context context, int fieldValuesActivationID) throws Exception {
     return new Repository_FieldValuesActivation().getFieldValuesActivationByID(context, fieldValuesActivationID);
    }
    /**
     * The first argument is the activation execute id and the second the field id, passed on to
     * the repository in that same order.
     */
    public static FieldValuesActivation GetByFieldValuesActivationByExecuteAndFieldID(Context context, int activationExecuteId, int fieldValuesActivationID) throws Exception {
     return new Repository_FieldValuesActivation().getFieldValuesActivationByExecuteAndFieldID(context, activationExecuteId, fieldValuesActivationID);
    }
    public static List<FieldValuesActivation> GetByActivationExecuteID(Context context, int activationExecuteId) throws Exception {
     return new Repository_FieldValuesActivation().getFieldValuesActivationByActivationExecuteID(context, activationExecuteId);
    }
    public static int deleteAll(Context context, int activationExecuteId){
        return new Repository_FieldValuesActivation().deleteAll(context, activationExecuteId);
    }

}
