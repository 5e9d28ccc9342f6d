/*
 * Gives SQLite access to supervisor records through Repository_Supervisor, with a fresh repository
 * per call and results passed back unchanged. The one method with its own logic,
 * addSupervisorComplete, walks a supervisor list and stores each supervisor followed by its
 * promoters through Facade_Promoter. Each supervisor row is therefore written before the rows of
 * its own promoters.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Supervisor;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Supervisor;

import java.util.List;

public class Facade_Supervisor {

    public static int add(Context c, Supervisor u) {
        Repository_Supervisor r = new Repository_Supervisor();
        return r.insert(c, u);

    }

    /**
     * Returns 1 whatever the inserts return, because the results of Repository_Supervisor.insert
     * and Facade_Promoter.insertAll are discarded. An empty list writes nothing and still returns
     * 1.
     */
    public static int addSupervisorComplete(Context c, List<Supervisor> list) {

        for (Supervisor s : list) {
            new Repository_Supervisor().insert(c, s);
            Facade_Promoter.insertAll(c, s.getLsPromoters());
        }

        return 1;

    }

    public static long update(Context c, Supervisor u) {
        Repository_Supervisor r = new Repository_Supervisor();
        return r.update(c, u);

    }

    public static int delete(Context c, Supervisor u) {
        Repository_Supervisor r = new Repository_Supervisor();
        return r.delete(c, u);
    }

    public static int insertAll(Context c, List<Supervisor> list) {
        Repository_Supervisor r = new Repository_Supervisor();
        return r.insertAll(c, list);

    }

    public static List<Supervisor> GetAll(Context c) throws Exception {
        Repository_Supervisor r = new Repository_Supervisor();

        return r.getAllSupervisors(c);
    }

    public static Supervisor GetByID(Context c, int id) throws Exception {
        Repository_Supervisor r = new Repository_Supervisor();

        return r.getSupervisorsByID(c, id);
    }


}
