/*
 * Static access to per-exhibition product configuration, each call creating a new
 * Repository_ExhibitionProductsConfig; getByExhibitionId supplies the product list that the
 * untyped GenerateExhibitionExecute copies into each new execution.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionProductConfig;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ExhibitionProductsConfig;

import java.util.List;

public class Facade_ExhibitionProductsConfig {

    public static int insert(Context context, ExhibitionProductConfig obj) {
        return new Repository_ExhibitionProductsConfig().insert(context, obj);
    }

    public static List<ExhibitionProductConfig> getByExhibitionId(Context context, int exhibitionId) {
        return new Repository_ExhibitionProductsConfig().getAllByExhibitionId(context, exhibitionId);
    }

}
