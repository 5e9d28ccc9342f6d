/*
 * Every method builds a new Repository_SpaceType and returns its value unchanged, with no state
 * held. Insert and bulk insert return int, update returns long, and only the readers declare
 * Exception.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SpaceType;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_SpaceType;

import java.util.List;

/**
 * Static wrapper over the space type repository.
 */
public class Facade_SpaceType {
    public static int add(Context context, SpaceType item) {
        Repository_SpaceType repositorySpaceTypes = new Repository_SpaceType();
        return repositorySpaceTypes.insert(context,item);
    }

    public static long update(Context context, SpaceType item) {
        Repository_SpaceType repositorySpaceTypes = new Repository_SpaceType();
        return repositorySpaceTypes.update(context,item);
    }

    public static int insertAll(Context context, List<SpaceType> lsData) {
        Repository_SpaceType repositorySpaceTypes = new Repository_SpaceType();
        return repositorySpaceTypes.insertAll(context,lsData);
    }

    public static List<SpaceType> GetAll(Context context) throws Exception {
        Repository_SpaceType repositorySpaceTypes = new Repository_SpaceType();
        return repositorySpaceTypes.getAllSpaceTypes(context);
    }

    /**
     * Returns whatever the repository finds for that id; no default is supplied here.
     */
    public static SpaceType GetSpaceTypeByID(Context context, int id) throws Exception {
        Repository_SpaceType repositorySpaceTypes = new Repository_SpaceType();
        return repositorySpaceTypes.getSpaceTypesByID(context,id);
    }


}
