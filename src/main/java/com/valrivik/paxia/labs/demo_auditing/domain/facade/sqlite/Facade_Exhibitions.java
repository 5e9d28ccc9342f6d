/*
 * Static access to exhibitions, each call creating new repositories. insertAll replaces the whole
 * local set of exhibitions together with the product configuration and store links carried inside
 * each one. The getters filter exhibitions by contract date range or by type for the execution
 * generators.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.Resources.HandlingDates;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Exhibition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionStore;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ExhibitionProductsConfig;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ExhibitionStores;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Exhibitions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Facade_Exhibitions {

    public static int insert(Context context, Exhibition obj) throws Exception {
        return new Repository_Exhibitions().insert(context, obj);
    }
    /**
     * Clears product configs and store links before the exhibitions, then inserts the exhibitions
     * and, for each one, its own configs and links. Everything stored before the call is deleted
     * first, even when list is empty. The result is 1 whenever no exception is thrown.
     */
    public static int insertAll(Context context, List<Exhibition> list) throws Exception {
        new Repository_ExhibitionProductsConfig().deleteAll(context);
        new Repository_ExhibitionStores().deleteAll(context);
        new Repository_Exhibitions().deleteAll(context);
        new Repository_Exhibitions().insertAll(context, list);

        for (Exhibition ex : list) {
            new Repository_ExhibitionProductsConfig().insertAll(context, ex.getExhibitionProductConfig());
            new Repository_ExhibitionStores().insertAll(context, ex.getExhibitionStore());
        }
     return 1;
    }

    public static Exhibition getById(Context context, int exhibitionId) {
        return new Repository_Exhibitions().getById(context, exhibitionId);
    }
    /**
     * Returns null unless both contract dates are set and HandlingDates.validateDateinRange
     * accepts the current date between them. A null from the repository also yields null.
     */
    public static Exhibition getExhibitionValidById(Context context, int exhibitionId) {
        Exhibition Ex = new Repository_Exhibitions().getExhibitionValidById(context, exhibitionId);
        if(Ex != null && Ex.getcontractStartDate() != null && Ex.getcontractEndDate() != null) {
            boolean selelected = HandlingDates.validateDateinRange(Ex.getcontractStartDate(), Ex.getcontractEndDate(), new Date());
            if (!selelected)
                Ex = null;
        } else
            Ex = null;
        return Ex;
    }
    public static Exhibition getByType(Context context, int exhibitionId, String type) {
        return new Repository_Exhibitions().getByType(context, exhibitionId, type);
    }

    /**
     * Keeps, in store-link order, only the linked exhibitions that getByType finds for the type;
     * an empty list means none matched.
     */
    public static List<Exhibition> getExhibitionByStoreId(Context context, int storeId, String type) {
        List<Exhibition> exhibitions = new ArrayList<>();
        List<ExhibitionStore> exhibitionsStore;
        Exhibition exhibition;

        exhibitionsStore = Facade_ExhibitionStores.getByStoreId(context, storeId);
        for(ExhibitionStore exhibitionStore : exhibitionsStore){
            exhibition = getByType(context, exhibitionStore.getexhibitionID(), type);
            if(exhibition!=null){
                exhibitions.add(exhibition);
            }
        }
        return exhibitions;
    }

}
