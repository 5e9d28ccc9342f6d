/*
 * Stores and reads placement activation types through Repository_PlacementActivationsType,
 * building a new repository on each call. Facade_PlacementStatus.insertComplete calls deleteAll
 * here before it reloads these rows, so deleteAll must come before any insertAll in that flow.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PlacementActivationsType;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_PlacementActivationsType;

import java.util.List;

public class Facade_PlacementActivationsType
{
    /**
     * Single insert, returning the repository's int result.
     */
    public static int add(Context applicationContext, PlacementActivationsType item){
        Repository_PlacementActivationsType repository_placementActivationsType = new Repository_PlacementActivationsType();
        return repository_placementActivationsType.insert(applicationContext, item);
    }

    /**
     * Clears every activation-type row at once; its int result is passed back unchanged.
     */
    public static int deleteAll(Context applicationContext){
        Repository_PlacementActivationsType repository_placementActivationsType = new Repository_PlacementActivationsType();
        return repository_placementActivationsType.deleteAll(applicationContext);
    }


    /**
     * Bulk insert; insertComplete calls this once for each status that has a non-empty list.
     */
    public static int insertAll(Context applicationContext, List<PlacementActivationsType> items)
    {
        Repository_PlacementActivationsType repository_placementActivationsType = new Repository_PlacementActivationsType();
        return repository_placementActivationsType.insertAll(applicationContext, items);
    }

    /**
     * Selects the types that belong to one activation-status id.
     */
    public static List<PlacementActivationsType> GetByActivationID (Context applicationContext, int id_placement_activation_status) throws Exception
    {
        List<PlacementActivationsType> items;
        Repository_PlacementActivationsType repository_placementActivationsType = new Repository_PlacementActivationsType();
        items = repository_placementActivationsType.getByActivationID(applicationContext, id_placement_activation_status);
        return items;
    }

}
