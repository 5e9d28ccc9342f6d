/*
 * Static access to the stored no-visit motive types, a new Repository_MotiveNoVisitType per call;
 * GetAll passes on any exception the read throws.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisitType;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_MotiveNoVisitType;

import java.util.List;

public class Facade_MotiveNoVisitType {

    public static List<MotiveNoVisitType> GetAll(Context context) throws Exception {
        return new Repository_MotiveNoVisitType().getAllMotiveTypes(context);
    }

    /**
     * Stores a downloaded list of types and returns the repository's int result.
     */
    public static int insertAll(Context context, List<MotiveNoVisitType> motiveTypes) {
        return new Repository_MotiveNoVisitType().insertAll(context, motiveTypes);
    }
}
