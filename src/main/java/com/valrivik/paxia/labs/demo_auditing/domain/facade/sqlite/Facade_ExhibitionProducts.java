/*
 * Static wrappers for the products attached to an exhibition execution; each one creates a new
 * Repository_ExhibitionProducts and forwards the call. Facade_ExhibitionExecute uses insert to
 * seed one row per enabled configured product, and uses GetAllByExhibitionExecuteID to fill an
 * execution's product list.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionProducts;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ExhibitionProducts;

import java.util.List;

public class Facade_ExhibitionProducts {

    /**
     * Calls the same repository insert as insert below.
     */
    public static int addExhibitionProducts(Context context, ExhibitionProducts obj){
        return new Repository_ExhibitionProducts().insert(context, obj);
    }
    public static long updateExhibitionProducts(Context context, ExhibitionProducts obj){
        return new Repository_ExhibitionProducts().update(context, obj);
    }
    /**
     * Deletes by entity. deleteAll and delete below take an int instead and call separate
     * repository methods.
     */
    public static long deleteProduct(Context context, ExhibitionProducts obj){
        return new Repository_ExhibitionProducts().deleteProduct(context, obj);
    }

    public static int insertAll(Context context, List<ExhibitionProducts> obj){
        return new Repository_ExhibitionProducts().insertAll(context, obj);
    }
    public static int insert(Context context, ExhibitionProducts obj){
        return new Repository_ExhibitionProducts().insert(context, obj);
    }
    public static List<ExhibitionProducts> GetAllByExhibitionExecuteID(Context context, int exhibitionExecuteID) throws Exception {
     return new Repository_ExhibitionProducts().getProductExhibitionProductsByExhibitionExecuteID(context, exhibitionExecuteID);
    }

    public static ExhibitionProducts GetExhibitionProductsByExhibitionandProductID(Context context, int exhibitionID, int productID) throws Exception {
     return new Repository_ExhibitionProducts().getProductExhibitionProductsByExhibitionandProductID(context, exhibitionID, productID);
    }

    /**
     * deleteAll returns a long and delete returns an int; both pass the same argument to different
     * repository methods.
     */
    public static long deleteAll(Context context, int exhibitionProductId){
        return new Repository_ExhibitionProducts().deleteAll(context, exhibitionProductId);
    }

    public static int delete(Context context, int exhibitionProductId){
        return new Repository_ExhibitionProducts().delete(context, exhibitionProductId);
    }


}
