/*
 * Provides static access to CompetitionManufacturer storage through
 * Repository_CompetitionManufacturer: single insert, update, bulk insert, full read and read by
 * id. Each call creates its own repository, passes the Context and item through, and returns the
 * repository's result unchanged. The class therefore keeps no state and imposes no order of calls.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionManufacturer;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_CompetitionManufacturer;

import java.util.List;

public class Facade_CompetitionManufacturer {
    public static int addCompetitionManufacturer(Context context,CompetitionManufacturer item) {

        Repository_CompetitionManufacturer competitionManufacturerRepository = new Repository_CompetitionManufacturer();
        return competitionManufacturerRepository .insert( context, item);

    }
    /**
     * The long returned is the repository's update value, whereas the insert methods here return
     * int.
     */
    public static long updateCompetitionManufacturer(Context context, CompetitionManufacturer item) {

        Repository_CompetitionManufacturer competitionManufacturerRepository = new Repository_CompetitionManufacturer();
        return  competitionManufacturerRepository.update( context, item);

    }
    /**
     * Passes the whole list to the repository in one call and returns its int result.
     */
    public static int insertAll(Context context,List<CompetitionManufacturer> item) {
        Repository_CompetitionManufacturer competitionManufacturerRepository = new Repository_CompetitionManufacturer();
        return competitionManufacturerRepository.insertAll(context,item);
    }
    public static List<CompetitionManufacturer> GetAll(Context context) throws Exception {

        Repository_CompetitionManufacturer competitionManufacturerRepository = new Repository_CompetitionManufacturer();
        return competitionManufacturerRepository .getAllCompetitionManufacturer(context);

    }

    /**
     * Reads one record by id; for an absent id the caller gets whatever the repository returns.
     */
    public static CompetitionManufacturer GetCompetitionManufacturerByID(Context context,int id) throws Exception {
        Repository_CompetitionManufacturer competitionManufacturerRepository = new Repository_CompetitionManufacturer();
        return competitionManufacturerRepository .getCompetitionManufacturerByID(context,id);
    }


}
