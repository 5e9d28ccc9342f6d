/*
 * Persists placement statuses through Repository_PlacementStatus. insertComplete also reloads the
 * activation types nested in each status via Facade_PlacementActivationsType. Simple methods build
 * a new repository per call and delegate. insertComplete clears all activation types first, then
 * walks the list, inserting each status followed by its own activation types.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PlacementStatus;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_PlacementStatus;

import java.util.List;

public class Facade_PlacementStatus
{
    public static int add(Context applicationContext, PlacementStatus item){
        Repository_PlacementStatus repository_placementStatus = new Repository_PlacementStatus();
        return repository_placementStatus.insert(applicationContext, item);
    }

    /**
     * Returns the repository update result as a long.
     */
    public static long update(Context applicationContext, PlacementStatus item){
        Repository_PlacementStatus repository_placementStatus = new Repository_PlacementStatus();
        return repository_placementStatus.update(applicationContext, item);
    }

    public static int insertAll(Context applicationContext, List<PlacementStatus> items)
    {
        Repository_PlacementStatus repository_placementStatus = new Repository_PlacementStatus();
        return repository_placementStatus.insertAll(applicationContext, items);
    }

    public static List<PlacementStatus> GetAll(Context applicationContext) throws Exception
    {
        List<PlacementStatus> items;
        Repository_PlacementStatus repository_placementStatus = new Repository_PlacementStatus();
        items = repository_placementStatus.getAllPlacementStatus(applicationContext);
        return items;
    }


    /**
     * The argument is a String type passed to getPlacementStatusByType, despite the ID in the
     * method name.
     */
    public static List<PlacementStatus> GetByTypeID (Context applicationContext, String type) throws Exception
    {
        List<PlacementStatus> items;
        Repository_PlacementStatus repository_placementStatus = new Repository_PlacementStatus();
        items = repository_placementStatus.getPlacementStatusByType(applicationContext, type);
        return items;
    }

    /**
     * Creates the repository inline and returns its single-status lookup for the given id.
     */
    public static PlacementStatus GetPlacementStatusByID (Context applicationContext, int id_position) throws Exception
    {
        return new Repository_PlacementStatus().getPlacementStatusByID(applicationContext, id_position);
    }

    /**
     * Returns only the result of the last status insert, not a total: for three statuses it
     * returns whatever the third insert gave. For an empty list it returns 0, but the activation
     * types have still been deleted.
     */
    public static int insertComplete(Context applicationContext, List<PlacementStatus> items)
    {
        Repository_PlacementStatus repository_placementStatus;
        // Every activation-type row is removed before the loop, so afterwards only the types
        // carried by the given statuses remain.
        Facade_PlacementActivationsType.deleteAll(applicationContext);
        int resultado = 0;
        for (PlacementStatus oPlacementStatus : items)
        {
            repository_placementStatus = new Repository_PlacementStatus();
            // The status insert is outside the try, so an exception thrown here is not caught and
            // stops the loop.
            resultado = repository_placementStatus.insert(applicationContext, oPlacementStatus);
            try
            {
                // Statuses whose list is null or empty insert no activation types.
                if (oPlacementStatus.getList_PlacementActivationsType() != null && oPlacementStatus.getList_PlacementActivationsType().size() > 0){
                    Facade_PlacementActivationsType.insertAll(applicationContext, oPlacementStatus.getList_PlacementActivationsType());
                }
            }
            catch (Exception e)
            {

                // A failure while inserting one status's types is printed and swallowed, so the
                // remaining statuses are still processed.
                e.printStackTrace();
            }

        }

        return resultado;
    }



}
