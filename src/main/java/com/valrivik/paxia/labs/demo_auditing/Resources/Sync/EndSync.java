/*
 * Closes a synchronization run. Unless an earlier step set errorOccurred, it posts one UI update
 * that fills the bar to its end, shows the finished labels and the continue panel, clears stored
 * data through DeleteInformation and marks the current user as synchronized. All of that runs
 * inside the posted runnable on the UI thread, so doInBackground itself only checks the flag and
 * posts the work.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync;

import android.os.AsyncTask;
import android.view.View;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.DeleteInformation.DeleteInformation;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;

public class EndSync extends AsyncTask<String, String, Boolean> {
    /**
     * Must be assigned before execute().
     */
    public SynchronizationActivity   mActivity;

    @Override
    protected Boolean doInBackground(String... params) {
        try{

            if(!mActivity.errorOccurred){
                mActivity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // 1000 is the bar's end value, which matches the progress/10
                                // percentage that the activation steps show.
                                mActivity.mSynchro_bar.setProgress(1000);
                                mActivity.mTextViewPorcentage.setText("100%");
                                mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_sync));
                                mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_finished));
                                mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_completed));
                                mActivity.mLinearLayoutContinue_Sincronizacion.setVisibility(View.VISIBLE);

                                mActivity.loadingPanel.setProgress(1000);
                                mActivity.loadingPanel.setVisibility(View.GONE);

                                try {
                                    // Only constructing the object is done here; the instance is
                                    // not kept.
                                    new DeleteInformation(mActivity);

                                    SharedPreferencesConfig prefs = new SharedPreferencesConfig(mActivity);
                                    // The user id saved under this preference key decides whose
                                    // status is updated.
                                    int id = prefs.getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
                                    Costumuser user = Facade_Costumuser.GetUser(mActivity, id);
                                    // Reads the stored user, changes only its status and writes it
                                    // back.
                                    user.setEstatus(Costumuser.AuthorizationLevel.Synchronized);
                                    Facade_Costumuser.UpdateStatus(mActivity, user);
                                }catch (Exception e){
                                    // cleanup and status update failures are ignored
                                }

                            }
                        });
            }

            return true;
        }catch (Exception e){
            // Only an exception thrown while posting the runnable reaches this catch; failures
            // inside the runnable are handled by its own catch.
            mActivity.errorOccurred =  true;
            mActivity.error =  mActivity.getString(R.string.sync_error_finish);
            mActivity.sendMessageError();
            return false;
        }
    }

    @Override
    protected void onPostExecute(final Boolean result){

    }
}
