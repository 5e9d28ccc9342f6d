/*
 * Read access to location types plus a bulk insert, each call creating a Repository_TypesLocation
 * and returning its result unchanged.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TypesLocation;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_TypesLocation;

import java.util.List;

public class Facade_TypesLocation {

    public static int insertAll(Context ctx, List<TypesLocation> typesLocation) {
        return new Repository_TypesLocation().insertAll(ctx, typesLocation);
    }

    public static TypesLocation GetLocationByID( Context ctx, int id ) throws  Exception {
        return new Repository_TypesLocation().GetLocationByID(ctx, id);
    }

    /**
     * The country string goes straight to the repository, which decides how it filters;
     * GetTypeLocationName takes the same argument but returns only names.
     */
    public static List<TypesLocation> GetAll( Context ctx, String country ) throws  Exception
    {
        return new Repository_TypesLocation().GetAll(ctx, country);
    }

    public static List<String> GetTypeLocationName(Context ctx, String country) throws  Exception
    {
        return new Repository_TypesLocation().getTypeLocationName(ctx, country);
    }


}
