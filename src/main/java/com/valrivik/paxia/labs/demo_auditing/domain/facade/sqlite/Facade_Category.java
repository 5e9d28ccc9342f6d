/*
 * Exposes Category insert, update, bulk insert and lookups by handing each call to a fresh
 * Repository_Category and returning its result unchanged. The class holds no state, so its methods
 * may be called in any order by any caller that has a Context.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Category;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Category;

import java.util.List;

public class Facade_Category {
    /**
     * The parameter is named categories but carries a single Category.
     */
    public static int addCategory(Context context,Category categories) {

        Repository_Category CategoryRepository = new Repository_Category();
        return CategoryRepository .insert( context, categories);

    }

    public static long updateCategory(Context context, Category categories) {

        Repository_Category CategoryRepository = new Repository_Category();
        return CategoryRepository.update( context, categories);

    }
    /**
     * Returns the repository's int result for the whole batch insert.
     */
    public static int insertAll(Context context,List<Category> item) {
        Repository_Category CategoryRepository = new Repository_Category();
        return CategoryRepository.insertAll(context,item);
    }


    public static List<Category> GetAll(Context context) throws Exception {

        Repository_Category CategoryRepository = new Repository_Category();
        return CategoryRepository .getAllCategories(context);

    }

    public static Category GetCategoryByID(Context context, int id) throws Exception {

        Repository_Category CategoryRepository = new Repository_Category();
        return CategoryRepository .getCategoryByID(context,id);

    }

    /**
     * Looks up categories by visit id, so the id here is a visit id, unlike the category id that
     * GetCategoryByID takes.
     */
    public static List<Category> GetCategoriesByVisitID(Context context, int id) throws Exception {

        Repository_Category CategoryRepository = new Repository_Category();
        return CategoryRepository .getCategoryByVisitID(context,id);

    }

}
