/*
 * Sends CategoriesVisit inserts, deletes and queries to Repository_CategoriesVisit, building a new
 * repository on every call. The class holds no fields, so nothing is shared between calls. Results
 * and checked exceptions go back to the caller exactly as the repository produces them.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CategoriesVisit;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_CategoriesVisit;

import java.util.List;

public class Facade_CategoriesVisit {
    public static int add(Context context,CategoriesVisit item) {

        Repository_CategoriesVisit CategoriesVisitRepository = new Repository_CategoriesVisit();
        return CategoriesVisitRepository .insert( context, item);

    }

    /**
     * Removes by the whole entity, while the overload below removes by id alone; the two differ
     * only in the second parameter type.
     */
    public static int delete(Context context,CategoriesVisit item) {

        Repository_CategoriesVisit CategoriesVisitRepository = new Repository_CategoriesVisit();
        return   CategoriesVisitRepository.delete( context, item);

    }
    public static int delete(Context context,int  id) {

        Repository_CategoriesVisit CategoriesVisitRepository = new Repository_CategoriesVisit();
        return   CategoriesVisitRepository.delete( context, id);

    }
    /**
     * The visit id is passed to the repository separately from the list and applies to the whole
     * batch in one call.
     */
    public static int insertAll(Context context,List<CategoriesVisit> item,int idVisit) {
        Repository_CategoriesVisit CategoriesVisitRepository = new Repository_CategoriesVisit();
        return CategoriesVisitRepository.insertAll(context,item,idVisit);
    }
    public static List<CategoriesVisit> GetAll(Context context) throws Exception {

        Repository_CategoriesVisit CategoriesVisitRepository = new Repository_CategoriesVisit();
        return CategoriesVisitRepository .getAllCategoriesVisit(context);

    }
    /**
     * Filters by visit id and returns a list; GetAllByVisitIDCategoryID narrows further to one
     * category and returns a single CategoriesVisit, not a list.
     */
    public static List<CategoriesVisit> GetAllByVisitID(Context context,int idVisit) throws Exception {

        Repository_CategoriesVisit CategoriesVisitRepository = new Repository_CategoriesVisit();
        return CategoriesVisitRepository .getAllCategoriesVisitByVisitId(context,idVisit);

    }
    /**
     * Takes the visit id first and the category id second, as the repository call does; both are
     * int, so swapping them would still compile.
     */
    public static CategoriesVisit GetAllByVisitIDCategoryID(Context context,int idVisit, int idCategory) throws Exception {

        Repository_CategoriesVisit CategoriesVisitRepository = new Repository_CategoriesVisit();
        return CategoriesVisitRepository .GetAllByVisitIDCategoryID(context,idVisit,idCategory);

    }
}
