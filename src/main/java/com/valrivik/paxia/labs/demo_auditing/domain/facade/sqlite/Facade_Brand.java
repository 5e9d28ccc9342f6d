/*
 * Delegates Brand inserts, updates and lookups to Repository_Brand, creating one repository per
 * call and holding no state between calls. Inserts return int and updates return long; in each
 * case the value is the repository's, passed back unchanged.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Brand;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Brand;

import java.util.List;

public class Facade_Brand {
    public static int addBrand(Context context,Brand brand) {

        Repository_Brand brandRepository = new Repository_Brand();
        return brandRepository .insert( context, brand);

    }
    public static long updateBrand(Context context,Brand brand) {

        Repository_Brand brandRepository = new Repository_Brand();
        return  brandRepository.update( context, brand);

    }
    public static int insertAll(Context context,List<Brand> item) {
        Repository_Brand brandRepository = new Repository_Brand();
        return brandRepository.insertAll(context,item);
    }
    public static List<Brand> GetAll(Context context) throws Exception {

        Repository_Brand brandRepository = new Repository_Brand();
        return brandRepository .getAllBrand(context);

    }
    /**
     * Returns the repository's List of brand names as strings rather than Brand objects.
     */
    public static List<String> GetBrandName(Context context) throws Exception {

        Repository_Brand brandRepository = new Repository_Brand();
        return brandRepository .getBrandName(context);

    }

    /**
     * Whatever the repository returns for an unknown id, null or otherwise, reaches the caller as
     * is.
     */
    public static Brand GetBrandByID(Context context, int id) throws Exception {

        Repository_Brand brandRepository = new Repository_Brand();
        return brandRepository .getBrandByID(context,id);

    }

    /**
     * The id here is a manufacturer id, not a brand id, and the result is a list that may hold
     * several brands.
     */
    public static List<Brand> GetBrandsByManufacturerID(Context context, int id) throws Exception {

        Repository_Brand brandRepository = new Repository_Brand();
        return brandRepository .getBrandByManufacturerID(context,id);

    }

}
