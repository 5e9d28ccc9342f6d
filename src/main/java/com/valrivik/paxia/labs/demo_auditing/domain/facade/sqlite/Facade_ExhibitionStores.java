/*
 * Static access to the links between exhibitions and stores, each call creating a new
 * Repository_ExhibitionStores; getByStoreId is where both execution generators and
 * Facade_Exhibitions.getExhibitionByStoreId start.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionStore;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ExhibitionStores;

import java.util.List;

public class Facade_ExhibitionStores {
    public static int insert(Context context, ExhibitionStore obj){
        return new Repository_ExhibitionStores().insert(context, obj);
    }

    public static List<ExhibitionStore> getByStoreId(Context context, int id){
        return new Repository_ExhibitionStores().getAllByStoreId(context, id);
    }

}
