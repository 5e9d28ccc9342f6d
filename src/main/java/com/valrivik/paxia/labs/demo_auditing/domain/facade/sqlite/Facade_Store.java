/*
 * Gives static access to the store table: each method creates a new Repository_Store, passes its
 * arguments and returns the result unchanged, keeping no state. Besides single-row writes it
 * offers a bulk geolocation update and list queries by format id, active flag, and format id
 * together with store number.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Store;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Store;

import java.util.List;

public class Facade_Store {
    public static int add(Context context, Store store) {
        Repository_Store repositoryStore = new Repository_Store();
        return repositoryStore.insert(context,store);
    }

    public static long update(Context context, Store item) {
        Repository_Store repositoryStore = new Repository_Store();
        return repositoryStore.update(context,item);

    }
    /**
     * Updates location data for the whole list in one repository call and returns one long for the
     * batch.
     */
    public static long updateGeo(Context context,List<Store> lsStores) {
        Repository_Store repositoryStore = new Repository_Store();
        return repositoryStore.updateGeo(context,lsStores);

    }

    public static int delete(Context context, Store item) {
        Repository_Store repositoryStore = new Repository_Store();
        return repositoryStore.delete(context,item);
    }

    public static int insertAll(Context context, List<Store> lsStores) {
        Repository_Store repositoryStore = new Repository_Store();
        return repositoryStore.insertAll(context,lsStores);
    }

    public static List<Store> GetAll(Context context) throws Exception {
        Repository_Store repositoryStore = new Repository_Store();
        return repositoryStore.getAllStores(context);
    }

    public static Store GetByID(Context context, int id) throws Exception {
        Repository_Store repositoryStore = new Repository_Store();
        return repositoryStore.getStoreByID(context,id);
    }

    /**
     * Returns every store whose format id matches; the result is a list.
     */
    public static List<Store> GetAllByFormatID(Context context, int id) throws Exception {
        Repository_Store repositoryStore = new Repository_Store();
        return repositoryStore.getStoreByFormatID(context,id);
    }

    /**
     * Which stores count as active is decided by the repository query.
     */
    public static List<Store> GetStoreActive(Context context) throws Exception {
        Repository_Store repositoryStore = new Repository_Store();
        return repositoryStore.getStoreActive(context);
    }

    /**
     * Filters on format id and store number together and still returns a list, which may hold more
     * than one row.
     */
    public static List<Store> GetStoreByFormatIdAndStoreNumber(Context context, int id, int storenumber) throws Exception {
        Repository_Store repositoryStore = new Repository_Store();
        return repositoryStore.getStoreByFormatIdAndStoreNumber(context,id,storenumber);
    }
}
