/*
 * Gives static access to the promotion type table, creating a new Repository_PromotionTypes for
 * every call and keeping no state. Insert and bulk insert return the repository's int, update
 * returns its long, and only the two readers declare Exception.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionTypes;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_PromotionTypes;

import java.util.List;

public class Facade_PromotionTypes {
    public static int addPromotionType(Context context, PromotionTypes item) {
        Repository_PromotionTypes repositoryPromotionTypes = new Repository_PromotionTypes();
        return repositoryPromotionTypes.insert(context,item);
    }

    /**
     * Returns the repository's long result unchanged.
     */
    public static long updatePromotionType(Context context, PromotionTypes item) {
        Repository_PromotionTypes repositoryPromotionTypes = new Repository_PromotionTypes();
        return repositoryPromotionTypes.update(context,item);
    }

    public static int insertAll(Context context, List<PromotionTypes> lsData) {
        Repository_PromotionTypes repositoryPromotionTypes = new Repository_PromotionTypes();
        return repositoryPromotionTypes.insertAll(context,lsData);
    }

    public static List<PromotionTypes> GetAll(Context context) throws Exception {
        Repository_PromotionTypes repositoryPromotionTypes = new Repository_PromotionTypes();
        return repositoryPromotionTypes.getAllPromotionTypes(context);
    }

    /**
     * Returns whatever the repository yields for that id; no fallback is applied here.
     */
    public static PromotionTypes GetPromotionTypeByID(Context context, int id) throws Exception {
        Repository_PromotionTypes repositoryPromotionTypes = new Repository_PromotionTypes();
        return repositoryPromotionTypes.getPromotionTypesByID(context,id);
    }


}
