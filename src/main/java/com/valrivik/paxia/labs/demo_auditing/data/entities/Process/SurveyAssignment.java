/*
 * Mutable holder for survey assignment data: the stores and users a survey is assigned to, the
 * matching user names, and a count. Each list stays null until its setter runs. The count is set
 * on its own, and nothing here keeps it equal to the size of any list.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.Process;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyStore;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyUser;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyUserName;

import java.util.List;

public class SurveyAssignment {
    int count;

    List<SurveyStore> surveyStores;
    List<SurveyUser> surveyUser;
    List<SurveyUserName> lsUserNames;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<SurveyStore> getSurveyStores() {
        return surveyStores;
    }

    public List<SurveyUser> getSurveyUser() {
        return surveyUser;
    }


    public void setLsUserNames(List<SurveyUserName> lsUserNames) {
        this.lsUserNames = lsUserNames;
    }

    public void setSurveyStores(List<SurveyStore> surveyStores) {
        this.surveyStores = surveyStores;
    }

    public void setSurveyUser(List<SurveyUser> surveyUser) {
        this.surveyUser = surveyUser;
    }

    public List<SurveyUserName> getLsUserNames() {
        return lsUserNames;
    }
}
