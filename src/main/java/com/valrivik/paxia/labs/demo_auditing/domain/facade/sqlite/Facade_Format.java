/*
 * Static forwarding methods for formats, each creating a new Repository_Format per call;
 * GetFormatByRetailerID narrows the lookup to one retailer.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Format;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Format;

import java.util.List;

public class Facade_Format {

    public static int add(Context context, Format obj){
        return new Repository_Format().insert(context, obj);
    }
    public static long update(Context context, Format obj){
        return new Repository_Format().update(context, obj);
    }
    public static int delete(Context context, Format obj){
        return new Repository_Format().delete(context, obj);
    }

    public static int insertAll(Context context, List<Format> obj) {
     return new Repository_Format().insertAll(context, obj);
    }
    public static List<Format> GetAll(Context context) throws Exception {
     return new Repository_Format().getAllFormats(context);
    }
    public static Format GetByID(Context context, int id) throws Exception {
     return new Repository_Format().getFormatByID(context, id);
    }
    /**
     * Returns a list, so one retailer can map to several formats.
     */
    public static List<Format> GetFormatByRetailerID(Context context, int retailerID) throws Exception {
     return new Repository_Format().getFormatByRetailerID(context, retailerID);
    }
}
