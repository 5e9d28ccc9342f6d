/*
 * Gives access to survey-to-store assignments through Repository_SurveyStores, with a new
 * repository per call. GetByStoreID adds a date filter, so only assignments that
 * HandlingDates.validateDateinRange accepts for the current time are returned. GetBySurveyID and
 * GetAll return rows unfiltered.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.Resources.HandlingDates;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyStore;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_SurveyStores;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Facade_SurveyStore {

    public static int add(Context c, SurveyStore u) {
        Repository_SurveyStores r = new Repository_SurveyStores();
        return r.insert(c, u);

    }

    public static long update(Context c, SurveyStore u) throws Exception {
        Repository_SurveyStores r = new Repository_SurveyStores();
        return r.update(c, u);

    }

    public static int delete(Context c, SurveyStore u) {
        Repository_SurveyStores r = new Repository_SurveyStores();
        return r.delete(c, u);
    }

    public static List<SurveyStore> GetAll(Context c) throws Exception {
        Repository_SurveyStores r = new Repository_SurveyStores();
        return r.getAllSurveyStores(c);
    }

    public static List<SurveyStore> GetByStoreID(Context c, int id) throws Exception {
        Repository_SurveyStores r = new Repository_SurveyStores();
        List<SurveyStore> lsSS = r.getSurveyStoresByStoreID(c, id);
        List<SurveyStore> lsSSV = new ArrayList<>();
        if (lsSS.size() > 0) {
            for (SurveyStore ss : lsSS) {
                // A row is kept only when HandlingDates.validateDateinRange returns true for the
                // row's start date, its end date and the current time. A new Date() is taken for
                // each row, so a long list is checked against slightly later moments. An empty
                // repository result gives an empty new list.
                if (HandlingDates.validateDateinRange(ss.getStartDate(), ss.getEndDate(), new Date())) {
                    lsSSV.add(ss);
                }
            }
        }

        return lsSSV;
    }

    public static List<SurveyStore> GetBySurveyID(Context c, int id) throws Exception {
        Repository_SurveyStores r = new Repository_SurveyStores();
        return r.getSurveyStoresBySurveyID(c, id);
    }
}
