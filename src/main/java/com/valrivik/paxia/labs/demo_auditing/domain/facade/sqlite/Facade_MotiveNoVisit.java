/*
 * Thin static access to the stored no-visit reasons, a new Repository_MotiveNoVisit per call;
 * reads filter by motive type.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisit;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_MotiveNoVisit;

import java.util.List;

public class Facade_MotiveNoVisit {

    /**
     * Returns the reasons of one motive type.
     */
    public static List<MotiveNoVisit> GetMotivesByTypeID(Context context, int motiveTypeId) {
        return new Repository_MotiveNoVisit().getMotivesByTypeID(context, motiveTypeId);
    }

    /**
     * Stores a downloaded list of reasons and returns the repository's int result.
     */
    public static int insertAll(Context context, List<MotiveNoVisit> motives) {
        return new Repository_MotiveNoVisit().insertAll(context, motives);
    }
}
