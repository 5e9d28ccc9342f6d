/*
 * Gathers the records related to a visit: the exhibition execution and its products, the
 * supervisor and promoters, store time-movement data with its time-motion lists and activities,
 * and the journeys, visits and visit categories. It can be filled all at once through the
 * ten-argument constructor, or piece by piece through setters after the empty constructor. Nothing
 * here loads, checks or combines the values. The fields are package-private, so classes in the
 * same package can also read and write them directly, bypassing the accessors.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.Process;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CategoriesVisit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Promoter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Supervisor;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionActivities;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionList;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMovementsStores;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;

import java.util.List;

public class VisitDetail {
    /**
     * The exhibition execution is held on its own, and its products sit in a separate list;
     * nothing links the two beyond being in the same holder.
     */
    ExhibitionExecute exhibitionExecute;
    List<ExhibitionProducts> lsExhibitionProducts;
    Supervisor supervisor;
    List<Promoter> lsPromoters;
    TimeMovementsStores timeMovementsStores;
    List<TimeMotionList> timeMotionList;
    List<TimeMotionActivities> lsTimeMotionActivities;
    List<Journey> lsJourneys;
    List<Visit> lsVisits;
    List<CategoriesVisit> lsCategoriesVisit;

    /**
     * Leaves every field null, so callers must set what they need before reading it, or must
     * handle null.
     */
    public VisitDetail(){

    }

    /**
     * Each argument goes to the field of the same name. Every parameter has a distinct type, so
     * with typed lists, passing two arguments in swapped places fails to compile.
     */
    public VisitDetail(ExhibitionExecute exhibitionExecute,
                       List<ExhibitionProducts> lsExhibitionProducts,
                       Supervisor supervisor,
                       List<Promoter> lsPromoters,
                       TimeMovementsStores timeMovementsStores,
                       List<TimeMotionList> timeMotionList,
                       List<TimeMotionActivities> lsTimeMotionActivities,
                       List<Journey> lsJourneys,
                       List<Visit> lsVisits,
                       List<CategoriesVisit> lsCategoriesVisit) {
        this.exhibitionExecute = exhibitionExecute;
        this.lsExhibitionProducts = lsExhibitionProducts;
        this.supervisor = supervisor;
        this.lsPromoters = lsPromoters;
        this.timeMovementsStores = timeMovementsStores;
        this.timeMotionList = timeMotionList;
        this.lsTimeMotionActivities = lsTimeMotionActivities;
        this.lsJourneys = lsJourneys;
        this.lsVisits = lsVisits;
        this.lsCategoriesVisit = lsCategoriesVisit;
    }

    /**
     * Setters replace the whole reference. A list passed in is stored as is, not copied, so the
     * caller's later changes to it show through.
     */
    public void setExhibitionExecute(ExhibitionExecute exhibitionExecute) {
        this.exhibitionExecute = exhibitionExecute;
    }

    public void setLsExhibitionProducts(List<ExhibitionProducts> lsExhibitionProducts) {
        this.lsExhibitionProducts = lsExhibitionProducts;
    }

    public void setSupervisor(Supervisor supervisor) {
        this.supervisor = supervisor;
    }

    public void setLsPromoters(List<Promoter> lsPromoters) {
        this.lsPromoters = lsPromoters;
    }

    public void setTimeMovementsStores(TimeMovementsStores timeMovementsStores) {
        this.timeMovementsStores = timeMovementsStores;
    }

    public void setTimeMotionList(List<TimeMotionList> timeMotionList) {
        this.timeMotionList = timeMotionList;
    }

    public void setLsTimeMotionActivities(List<TimeMotionActivities> lsTimeMotionActivities) {
        this.lsTimeMotionActivities = lsTimeMotionActivities;
    }

    public void setLsJourneys(List<Journey> lsJourneys) {
        this.lsJourneys = lsJourneys;
    }

    public void setLsVisits(List<Visit> lsVisits) {
        this.lsVisits = lsVisits;
    }

    public void setLsCategoriesVisit(List<CategoriesVisit> lsCategoriesVisit) {
        this.lsCategoriesVisit = lsCategoriesVisit;
    }

    /**
     * Getters return the stored references, so changing a returned list changes the list this
     * object holds.
     */
    public ExhibitionExecute getExhibitionExecute() {
        return exhibitionExecute;
    }

    public List<ExhibitionProducts> getLsExhibitionProducts() {
        return lsExhibitionProducts;
    }

    public Supervisor getSupervisor() {
        return supervisor;
    }

    public List<Promoter> getLsPromoters() {
        return lsPromoters;
    }

    public TimeMovementsStores getTimeMovementsStores() {
        return timeMovementsStores;
    }

    public List<TimeMotionList> getTimeMotionList() {
        return timeMotionList;
    }

    public List<TimeMotionActivities> getLsTimeMotionActivities() {
        return lsTimeMotionActivities;
    }

    public List<Journey> getLsJourneys() {
        return lsJourneys;
    }

    public List<Visit> getLsVisits() {
        return lsVisits;
    }

    /**
     * Like every getter here, this returns null when the value was never supplied, including after
     * the empty constructor.
     */
    public List<CategoriesVisit> getLsCategoriesVisit() {
        return lsCategoriesVisit;
    }
}
