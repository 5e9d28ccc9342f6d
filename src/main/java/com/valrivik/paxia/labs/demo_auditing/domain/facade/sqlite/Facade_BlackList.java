/*
 * Passes BlackList bulk inserts, full deletes and full reads straight to a new
 * Repository_BlackList on each call and returns its results unchanged.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.BlackList;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_BlackList;

import java.util.List;

public class Facade_BlackList {
    /**
     * Unlike deleteAll and GetAll, this method declares no checked exception.
     */
    public static int insertAll(Context context,List<BlackList> item) {
       Repository_BlackList blackListRepository = new Repository_BlackList();
       return blackListRepository.insertAll(context,item);
    }
    /**
     * Returns nothing, so a caller learns of a failure only through a thrown exception.
     */
    public static void deleteAll(Context context) throws Exception{
        Repository_BlackList blackListRepository = new Repository_BlackList();
        blackListRepository.deleteAll(context);
    }
    public static List<BlackList>GetAll(Context context) throws Exception {
        Repository_BlackList blackListRepository = new Repository_BlackList();
        return blackListRepository.getAll(context);
    }

}
