/*
 * Static pass-through methods that each create a new Repository_ExhibitionImageExecute for the
 * images attached to exhibition executions. GetExhibitionImageExecutesByExhibitionExecuteID is the
 * call Facade_ExhibitionExecute.GetSyncByVisitId uses to fill each execution's image list.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionImageExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ExhibitionImageExecute;

import java.util.List;

public class Facade_ExhibitionImageExecute {

    public static int addExhibitionImageExecute(Context context, ExhibitionImageExecute obj) throws Exception{
        return new Repository_ExhibitionImageExecute().insert(context, obj);
    }
    public static long updateExhibitionImageExecute(Context context, ExhibitionImageExecute obj) throws Exception {
        return new Repository_ExhibitionImageExecute().update(context, obj);
    }
    /**
     * Removes by the whole entity, unlike the two int-keyed deletes below.
     */
    public static int deleteExhibitionImageExecute(Context context, ExhibitionImageExecute obj){
        return new Repository_ExhibitionImageExecute().delete(context, obj);
    }
    public static int deleteByExhibitionExecuteeID(Context context, int id){
        return new Repository_ExhibitionImageExecute().deleteByExhibitionExecuteID(context, id);
    }
    /**
     * Unlike the insertAll methods of the other facades, this one returns the repository's boolean
     * rather than an int.
     */
    public static boolean insertAll(Context context, List<ExhibitionImageExecute> obj) throws Exception {
     return new Repository_ExhibitionImageExecute().insertAll(context, obj);
    }
    public static List<ExhibitionImageExecute> GetAll(Context context) throws Exception {
     return new Repository_ExhibitionImageExecute().getAllExhibitionImageExecute(context);
    }
    public static List<ExhibitionImageExecute> GetExhibitionImageExecutesByExhibitionExecuteID(Context context, int exhibitionExecuteID) throws Exception {
     return new Repository_ExhibitionImageExecute().getExhibitionImageExecuteByExhibitionExecuteID(context, exhibitionExecuteID);
    }

    /**
     * Passes the id to the repository's int overload of delete, which is a different call from
     * deleteByExhibitionExecuteID above.
     */
    public static int delete(Context context, int exhibitionExecuteId){
        return new Repository_ExhibitionImageExecute().delete(context, exhibitionExecuteId);
    }

}
