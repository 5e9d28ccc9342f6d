/*
 * Wraps Repository_CompetitionBrands with static methods for inserting, updating and reading
 * CompetitionBrands records. Every method constructs a new repository, forwards the Context and
 * arguments, and hands back the repository's value. The read methods declare throws Exception so
 * repository failures propagate, while the write methods declare none.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionBrands;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_CompetitionBrands;

import java.util.List;

public class Facade_CompetitionBrands {
    public static int addCompetitionBrands(Context context, CompetitionBrands item) {

        Repository_CompetitionBrands competitionBrandsRepository = new Repository_CompetitionBrands();
        return competitionBrandsRepository .insert( context, item);

    }
    /**
     * Returns a long, unlike the int from addCompetitionBrands and insertAll; the value is the
     * repository's update result, unchanged.
     */
    public static long updateCompetitionBrands(Context context, CompetitionBrands item) {

        Repository_CompetitionBrands competitionBrandsRepository = new Repository_CompetitionBrands();
        return  competitionBrandsRepository.update( context, item);

    }
    public static int insertAll(Context context,List<CompetitionBrands> item) {
        Repository_CompetitionBrands competitionBrandsRepository = new Repository_CompetitionBrands();
        return competitionBrandsRepository.insertAll(context,item);
    }
    public static List<CompetitionBrands> GetAll(Context context) throws Exception {

        Repository_CompetitionBrands competitionBrandsRepository = new Repository_CompetitionBrands();
        return competitionBrandsRepository .getAllCompetitionBrands(context);

    }

    /**
     * Returns a single record for the record's own id, passing through whatever the repository
     * yields when no row matches.
     */
    public static CompetitionBrands GetCompetitionBrandsByID(Context context, int id) throws Exception {

        Repository_CompetitionBrands competitionBrandsRepository = new Repository_CompetitionBrands();
        return competitionBrandsRepository .getCompetitionBrandsByID(context,id);

    }

    /**
     * Takes a manufacturer id and returns a list, while GetCompetitionBrandsByID takes the
     * record's own id and returns one item.
     */
    public static List<CompetitionBrands> GetCompetitionBrandsByManufacturerID(Context context, int id) throws Exception {

        Repository_CompetitionBrands competitionBrandsRepository = new Repository_CompetitionBrands();
        return competitionBrandsRepository .getCompetitionBrandsByManufacturerID(context,id);

    }

}
