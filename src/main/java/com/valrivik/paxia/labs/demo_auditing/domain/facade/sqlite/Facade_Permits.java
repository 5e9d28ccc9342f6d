/*
 * Reads and replaces per-user module permits through Repository_Permits, with a new repository
 * made for each call. Bulk writes are grouped by an id_status value. UpdateAllPermits first
 * deletes the rows for that status and then inserts the new list.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Permits;

import java.util.List;

public class Facade_Permits
{

    /**
     * Looks a permit up by user and module, both given as Strings, whereas getbyModuleAndUser
     * takes the user as an int.
     */
    public static Permits getPermitByUserAndModul(Context applicationContext, String idUser, String idModule) throws Exception
    {
        Repository_Permits repository_permits = new Repository_Permits();
        return repository_permits.getPermitByUserAndModul(applicationContext, idUser, idModule);
    }
    public static int addPermit(Context applicationContext, Permits permits)
    {
        Repository_Permits repository_permits = new Repository_Permits();
        return repository_permits.insert(applicationContext, permits);
    }

    /**
     * Inserts the list under the given id_status without deleting existing rows first.
     */
    public static int addAllPermits(Context applicationContext, List<Permits> permits, int id_status)
    {
        Repository_Permits repository_permits = new Repository_Permits();
        return repository_permits.insertAll(applicationContext, permits, id_status);
    }

    /**
     * Runs DeleteAll for id_status before insertAll, so the new list replaces the old rows instead
     * of adding to them. If DeleteAll throws, the exception leaves the method and nothing is
     * inserted.
     */
    public static int UpdateAllPermits(Context applicationContext, List<Permits> permits, int id_status) throws Exception
    {
        Repository_Permits repository_permits = new Repository_Permits();
        repository_permits.DeleteAll(applicationContext, id_status);
        return new Repository_Permits().insertAll(applicationContext, permits, id_status);
    }

    /**
     * Returns all permits for one user id, as a list.
     */
    public static List<Permits> getAll(Context applicationContext, int userId){
        Repository_Permits repository_permits = new Repository_Permits();
        return repository_permits.getAllByUser(applicationContext, userId);
    }

    /**
     * Returns a single permit for an int user id and a module name.
     */
    public static Permits getbyModuleAndUser(Context applicationContext, int userId,String module ){
        Repository_Permits repository_permits = new Repository_Permits();
        return repository_permits.getbyModuleAndUser(applicationContext, userId, module);
    }
}
