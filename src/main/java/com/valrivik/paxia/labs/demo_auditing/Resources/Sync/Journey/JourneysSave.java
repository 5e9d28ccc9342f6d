/*
 * Merges the journeys received from the server (mElements) into the local SQLite store through the
 * facades, running off the UI thread. A received journey with the same date as a local one takes
 * over that row's local ids and sync status and is updated; one with no match gets the next free
 * id and is inserted with its visits and category visits. Progress, labels and the errorOccurred
 * flag live on the shared SynchronizationActivity, and mActivity and mElements must be set before
 * execute. On success, onPostExecute starts EndSync as the next step.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Journey;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.HandlingDates;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.EndSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_CategoriesVisit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.util.ArrayList;
import java.util.List;

public class JourneysSave extends AsyncTask<String, String, Boolean> {
    /**
     * Shared activity that carries the error flag, the progress baseline and the views. Every step
     * of the sync chain reads and writes it.
     */
    SynchronizationActivity mActivity;
    /**
     * Journeys to merge, set by the caller before execute.
     */
    List<Journey> mElements;

    @Override
    protected Boolean doInBackground(String... strings) {
        try {
            // An earlier step already failed, so no work is done. The flag stays set, which also
            // stops onPostExecute from starting EndSync.
            if (this.mActivity.errorOccurred)
                return true;

            // Views may only be changed on the main thread. This adds a row with the number of
            // received journeys and sets the status labels.
            this.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_routes_lbl_upper), String.valueOf(mElements.size()), mActivity));

                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_routes_lbl_save));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_routes_lbl_items));
                }
            });

            List<Journey> localElements = new ArrayList<>();
            localElements = Facade_Journey.GetAll(this.mActivity);

            // With no local journeys there is nothing to match, so all are bulk-inserted and their
            // visits are then attached using each journey's id.
            if (localElements.size() > 0) {
                for (Journey mElement : mElements) {
                    boolean isInList = false;
                    for (Journey pair : localElements) {
                        // A zero date difference counts as the same journey. The first matching
                        // local journey wins.
                        if (HandlingDates.datesDifferences(pair.getDate(), mElement.getDate()) == 0) {
                            // Copying the local id, real id and sync status makes the update
                            // target the existing row and keeps its local sync state.
                            mElement.setId(pair.getId());
                            mElement.setRealId(pair.getRealId());
                            mElement.setStatusSynchroId(pair.getStatusSynchroId());
                            isInList = true;
                            break;
                        }
                    }
                    switch (String.valueOf(isInList)) {
                        case "true" :
                            Facade_Journey.update(this.mActivity, mElement);
                            SharedPreferencesConfig mSharedPreferencesConfig = new SharedPreferencesConfig(mActivity);
                            // Visits are only merged for this profile type. For other profiles
                            // just the journey row is updated and its stored visits are left as
                            // they are.
                            if(mSharedPreferencesConfig.getPreference("MyPreferences_GoAuditing2.0_187932_ProfileType").equals("Promotor")) {
                                updateJourneyData(mElement);
                            }
                            break;
                        case "false" :
                            // The new id is the highest stored id plus one, e.g. last id 7 gives
                            // 8. It is set before add so insertJourneyData links the visits to it.
                            mElement.setId(Facade_Journey.GetLastID(this.mActivity) + 1);
                            Facade_Journey.add(this.mActivity, mElement);
                            insertJourneyData(mElement);
                            break;
                    }
                }
            } else {
                Facade_Journey.insertAll(mActivity, mElements);
                for (Journey mElement : mElements) {
                    insertJourneyData(mElement);
                }
            }

            // Advance the progress by half of this task's increment
            final int porcent = (int) ((this.mActivity.mValueNow + this.mActivity.mIncrease * 0.5) / 10.0);
            final int progress = (int) (this.mActivity.mValueNow + this.mActivity.mIncrease * 0.5);

            this.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_routes_lbl_upper), mActivity.getString(R.string.sync_label_complete), mActivity));

                    mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");

                    mActivity.mSynchro_bar.setProgress(progress);
                    // Stores the new baseline that later steps add their increments to.
                    mActivity.mValueNow = progress;
                }
            });
            // The result is always true and onPostExecute ignores it. Only the errorOccurred flag
            // decides whether the chain continues.
            return true;
        } catch (Exception e) {
            // Setting the flag stops the following steps, and the activity reports the save error.
            this.mActivity.errorOccurred = true;
            this.mActivity.error = this.mActivity.getString(R.string.sync_routes_lbl_error_save);
            this.mActivity.sendMessageError();
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        try {

            // EndSync runs only when no step has failed.
            if (!this.mActivity.errorOccurred) {
                EndSync mEndSync = new EndSync();
                mEndSync.mActivity = this.mActivity;
                mEndSync.execute();
            }

        } catch (Exception e) {
            // If EndSync cannot be started, the failure is reported through the activity like any
            // other sync error.
            this.mActivity.errorOccurred = true;
            this.mActivity.error = this.mActivity.getString(R.string.user_outforce);
            this.mActivity.sendMessageError();
        }

    }

    /**
     * Links each visit to the journey's id, adds it, then inserts its category visits under the
     * visit's id. Exceptions propagate to doInBackground, which marks the sync as failed.
     */
    private void insertJourneyData(Journey journey) throws Exception {
        if ((journey.getVisits() != null) && (journey.getVisits().size() > 0)) {
            for (Visit pdvVisit : journey.getVisits()) {
                pdvVisit.setJourneyId(journey.getId());
                Facade_Visit.add(mActivity, pdvVisit);
                if ((pdvVisit.getCategoriesVisits() != null) && (pdvVisit.getCategoriesVisits().size() > 0)) {
                    Facade_CategoriesVisit.insertAll(mActivity, pdvVisit.getCategoriesVisits(), pdvVisit.getId());
                }
            }
        }
    }

    /**
     * Reconciles the server's visits for an existing journey with its stored visits, matched by
     * store id. Exceptions are only printed, so a failure here does not set the error flag or stop
     * the sync.
     */
    private void updateJourneyData(Journey journey) {
        try {
            List<Visit> lsVisitsLocal;
            lsVisitsLocal = Facade_Visit.GetAllByJourneyIDForSync(mActivity, journey.getId());
            List<Visit> lsVisits_toSave = new ArrayList<>();

            // Starts as every stored visit. Matched ones are removed, and the leftovers become
            // delete candidates.
            lsVisits_toSave.addAll(lsVisitsLocal);

            for (Visit visit : journey.getVisits()) {
                visit.setJourneyId(journey.getId());
                boolean exists = false;

                for (Visit visitLocal : lsVisitsLocal) {
                    if (visitLocal.getStoreId() == visit.getStoreId()) {
                        /*        datos que no se van actualizar      */
                        visit.setId(visitLocal.getId());
                        // Local progress fields such as status, start, end and the planned flag
                        // win over the server's values, so a visit already worked on keeps its
                        // state.
                        visit.setOrderReal(visitLocal.getOrderReal());
                        visit.setRealID(visitLocal.getRealID());
                        visit.setStatusVisit(visitLocal.getStatusVisit());
                        visit.setStatusSync(visitLocal.getStatusSync());
                        visit.setStart(visitLocal.getStart());
                        visit.setEnd(visitLocal.getEnd());
                        visit.setJourneyId(visitLocal.getJourneyId());
                        visit.setIsPlanned(visitLocal.getIsPlanned());
                        // A matched visit is no longer a delete candidate.
                        lsVisits_toSave.remove(visitLocal);
                        exists = true;
                        break;
                    }
                }

                switch (String.valueOf(exists)) {
                    case "true":
                        // Only visits still pending are overwritten. Their category visits are
                        // replaced by deleting the old rows and inserting the server's.
                        if (visit.getStatusVisit() == Visit.StatusVisit.Pending) {
                            Facade_Visit.update(mActivity, visit);
                            Facade_CategoriesVisit.delete(mActivity, visit.getId());
                            if ((visit.getCategoriesVisits() != null && visit.getCategoriesVisits().size() > 0)) {
                                Facade_CategoriesVisit.insertAll(mActivity, visit.getCategoriesVisits(), visit.getId());
                            }
                        }
                        break;
                    case "false":
                        // A visit unknown locally gets the highest visit id plus one before it is
                        // added.
                        visit.setId(Facade_Visit.GetLastVisitID(mActivity) + 1);
                        Facade_Visit.add(mActivity, visit);
                        if ((visit.getCategoriesVisits() != null && visit.getCategoriesVisits().size() > 0)) {
                            Facade_CategoriesVisit.insertAll(mActivity, visit.getCategoriesVisits(), visit.getId());
                        }
                        break;
                }
            }

            // Stored visits the server no longer lists are deleted, unless they are finished, in
            // progress or have isPlanned equal to 0.
            for (Visit visitDelete : lsVisits_toSave) {
                if (visitDelete.getStatusVisit() == Visit.StatusVisit.Finished ||
                        visitDelete.getStatusVisit() == Visit.StatusVisit.InProgress ||
                        visitDelete.getIsPlanned() == 0)
                    continue;

                Facade_Visit.deleteById(mActivity, visitDelete.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
