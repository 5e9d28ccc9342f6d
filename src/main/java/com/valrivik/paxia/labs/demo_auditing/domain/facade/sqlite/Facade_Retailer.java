/*
 * Gives static access to the retailer table: each call creates a Repository_Retailer and returns
 * its result unchanged, keeping no state. Writes return the repository's int or long, and the
 * readers declare Exception.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Retailer;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Retailer;

import java.util.List;

public class Facade_Retailer {
    public static int add(Context context, Retailer item) {
        Repository_Retailer repositoryRetailers = new Repository_Retailer();
        return repositoryRetailers.insert(context,item);
    }

    public static long update(Context context, Retailer item) {
        Repository_Retailer repositoryRetailers = new Repository_Retailer();
        return repositoryRetailers.update(context,item);

    }

    public static int delete(Context context, Retailer item) {
        Repository_Retailer repositoryRetailers = new Repository_Retailer();
        return repositoryRetailers.delete(context,item);
    }

    public static int insertAll(Context context, List<Retailer> lsData) {
        Repository_Retailer repositoryRetailers = new Repository_Retailer();
        return repositoryRetailers.insertAll(context,lsData);
    }

    public static List<Retailer> GetAll(Context context) throws Exception {
        Repository_Retailer repositoryRetailers = new Repository_Retailer();
        return repositoryRetailers.getAllRetailers(context);
    }

    /**
     * Returns the retailer for that id as the repository finds it; no default is supplied here.
     */
    public static Retailer GetByID(Context context, int id) throws Exception {
        Repository_Retailer repositoryRetailers = new Repository_Retailer();
        return repositoryRetailers.getRetailerByID(context,id);
    }

    /**
     * Returns every retailer linked to the given channel id; the result is a list, unlike GetByID.
     */
    public static List<Retailer> GetRetailerByChannelID(Context context, int id) throws Exception {
        Repository_Retailer repositoryRetailers = new Repository_Retailer();
        return repositoryRetailers.getRetailerByChannelID(context,id);
    }
}
