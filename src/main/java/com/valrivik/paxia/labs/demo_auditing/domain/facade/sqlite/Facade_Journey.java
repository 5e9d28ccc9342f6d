/*
 * Static entry points for journeys, each call on a new Repository_Journey, so they share no state
 * beyond the database. GetjourneysSync picks the journeys still to send up to a day and loads
 * their visits. SendInfo then uploads each journey through Facade_WebServices, copies the real ids
 * from the response into the local journey and visit rows, moves eligible visits to the Products
 * sync stage and hands them to Facade_Visit.Send_InfoSync. The real ids are saved locally before
 * Send_InfoSync runs, and the journey is marked synchronized only after it returns.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.Resources.HandlingDates;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Journey;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Facade_Journey {

    /**
     * Inserts the journey; its id is replaced by the SQLite rowid.
     */
    public static int add(Context context, Journey journey) {
        return new Repository_Journey().insert(context, journey);
    }

    /**
     * Returns the repository's result as a long; SendInfo calls it to store the real id the
     * service gave back.
     */
    public static long update(Context context, Journey journey) {
        return new Repository_Journey().update(context, journey);
    }

    /**
     * Numbers the journeys from the last stored id and sets those ids on the objects.
     */
    public static int insertAll(Context context, List<Journey> journeys) {
        return new Repository_Journey().insertAll(context, journeys);
    }

    /**
     * Removes the one journey with that id.
     */
    public static int deleteAll(Context context, int journeyId) {
        return new Repository_Journey().delete(context, journeyId);
    }

    public static int GetLastID(Context context) {
        return new Repository_Journey().GetLastID(context);
    }

    public static List<Journey> GetAll(Context context) throws Exception {
        return new Repository_Journey().getAllJourney(context);
    }

    public static Journey GetByID(Context context, int id) throws Exception {
        return new Repository_Journey().getJourneyByID(context, id);
    }

    public static Journey GetDate(Context context, String date) throws Exception {
        return new Repository_Journey().GetDate(context, date);
    }

    /**
     * Journeys already sent to the end, whose captured data can be removed.
     */
    public static List<Journey> GetAllJourneySync(Context context) throws Exception {
        return new Repository_Journey().getAllJourneySync(context);
    }

    /**
     * Journeys not sent to the end that are dated before the day given as yyyy-MM-dd.
     */
    public static List<Journey> GetPast(Context context, String date) throws Exception {
        return new Repository_Journey().GetPast(context, date);
    }

    /**
     * Journeys still to send, up to the given day, each with all its visits (disabled ones too).
     */
    public static List<Journey> GetjourneysSync(Context context, Date date) throws Exception {
        List<Journey> journeys = new ArrayList<>();
        for (Journey journey : new Repository_Journey().getAllJourneyNotSync(context)) {
            // A non-negative difference keeps journeys dated on or before date; a later journey is
            // skipped before its visits are read.
            if (HandlingDates.datesDifferences(journey.getDate(), date) >= 0) {
                journey.setVisits(Facade_Visit.GetAllByJourneyIDForSync(context, journey.getId()));
                journeys.add(journey);
            }
        }
        return journeys;
    }

    /**
     * Sends each journey with its visits, keeps the real ids the service gives back, then sends
     * the captured data of the visits. A journey of an earlier day is sent whole and marked as
     * synchronized; today's journey sends only its finished visits and stays open. Any failure is
     * thrown and stops the remaining journeys.
     */
    public static void SendInfo(Context context, Date date, List<Journey> journeys) throws Exception {
        for (Journey journey : journeys) {
            // Journeys from GetjourneysSync already carry their visits; any other list gets them
            // loaded here, disabled visits included.
            if (journey.getVisits() == null)
                journey.setVisits(Facade_Visit.GetAllByJourneyIDForSync(context, journey.getId()));

            // FactoryVisit sends the no-visit reason of the visits marked Unvisited
            for (Visit visit : journey.getVisits()) {
                if (visit.getStatusVisit() == Visit.StatusVisit.Unvisited)
                    visit.setMotiveNoVisitExecute(Facade_MotiveNoVisitExecute.getByStoreID(context, visit.getStoreId(), journey.getId()));
            }

            // The response is read for the journey's real id and for the visits it lists; each
            // local visit is matched to one of those below.
            Journey response = Facade_WebServices.setJourney(journey);
            journey.setRealId(response.getRealId());
            update(context, journey);
            for (Visit visit : journey.getVisits()) {
                for (Visit responseVisit : response.getVisits()) {
                    // Visits are matched by store id and the first match wins, so two visits to
                    // one store would both take that entry's real id; a visit absent from the
                    // response keeps its old real id and is not written.
                    if (responseVisit.getStoreId() == visit.getStoreId()) {
                        visit.setRealID(responseVisit.getRealID());
                        Facade_Visit.update(context, visit);
                        break;
                    }
                }
            }

            // Strictly positive only when the journey is dated before date: yesterday's journey
            // ends and is sent whole, while today's gives 0 and stays open.
            boolean isEndJourney = HandlingDates.datesDifferences(journey.getDate(), date) > 0;

            // The visit record itself went with the journey, so the visits Send_InfoSync will
            // process start their data at the Products stage.
            for (Visit visit : journey.getVisits()) {
                // Visits already past the Visit stage keep their stage, so a run that stopped
                // midway resumes where it was; unfinished visits of an open journey are left
                // alone.
                if ((isEndJourney || visit.getStatusVisit() == Visit.StatusVisit.Finished)
                        && visit.getStatusSync() <= Visit.StatusSync.Visit.ordinal()) {
                    // Written to the database and then to the object, because Send_InfoSync works
                    // from this in-memory journey.
                    new Repository_Visit().updateStatus(context, visit.getId(), journey.getId(), Visit.StatusSync.Products);
                    visit.setStatusSync(Visit.StatusSync.Products.ordinal());
                }
            }

            Facade_Visit.Send_InfoSync(context, journey, isEndJourney);

            // Reached only when Send_InfoSync returned; a throw anywhere above leaves the
            // journey's status unchanged.
            if (isEndJourney)
                new Repository_Journey().updateStatus(context, journey.getId(), Journey.statusSynchro.Syncronized);
        }
    }
}
