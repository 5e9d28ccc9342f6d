/*
 * Persists Promoter rows through Repository_Promoter with a new repository per call and no shared
 * state. It covers insert, update, delete and bulk insert, plus reads of all promoters, one by id,
 * or those under a supervisor id.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Promoter;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Promoter;

import java.util.List;

public class Facade_Promoter
{
    /**
     * Single insert; the int returned comes from Repository_Promoter.insert.
     */
    public static int add(Context applicationContext, Promoter promoter_trade){
        Repository_Promoter repository_promoter_trade = new Repository_Promoter();
        return repository_promoter_trade.insert(applicationContext, promoter_trade);
    }

    /**
     * Update returns a long, while insert and delete return int.
     */
    public static long update(Context applicationContext, Promoter promoter_trade){
        Repository_Promoter repository_promoter = new Repository_Promoter();
        return repository_promoter.update(applicationContext, promoter_trade);
    }

    /**
     * Deletes by passing the whole Promoter, so the repository picks the identifying field.
     */
    public static int delete(Context applicationContext, Promoter promoter_trade)
    {
        Repository_Promoter repository_promoter_trade = new Repository_Promoter();
        return repository_promoter_trade.delete(applicationContext, promoter_trade);
    }

    /**
     * Bulk insert handed to the repository in one call.
     */
    public static int insertAll(Context applicationContext, List<Promoter> promoters)
    {
        Repository_Promoter repository_ptpromoters = new Repository_Promoter();
        return repository_ptpromoters.insertAll(applicationContext, promoters);
    }

    public static List<Promoter> GetAll(Context applicationContext) throws Exception
    {
        List<Promoter> promotersList;
        Repository_Promoter repository_promoter = new Repository_Promoter();
        promotersList = repository_promoter.getAllPromoters(applicationContext);
        return promotersList;
    }

    /**
     * Returns one promoter for the given id.
     */
    public static Promoter GetByID(Context applicationContext, int promoterID) throws Exception
    {
        Promoter promoter;
        Repository_Promoter repository_promoter = new Repository_Promoter();
        promoter = repository_promoter.getPromotersByID(applicationContext, promoterID);
        return promoter;
    }

    /**
     * Returns a list, since one supervisor id can match several promoters.
     */
    public static List<Promoter> GetBySupervisorID(Context applicationContext, int supervisorID) throws Exception
    {
        List<Promoter> promotersList;
        Repository_Promoter repository_promoter = new Repository_Promoter();
        promotersList = repository_promoter.getPromotersBySupervisorID(applicationContext, supervisorID);
        return promotersList;
    }
}
