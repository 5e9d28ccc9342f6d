/*
 * When the instance-ID token is refreshed, fetches a new registration token and registers it with
 * the app's server on a background AsyncTask, toasting each step and the outcome. doInBackground
 * returns either the server's String reply or the caught Exception, and onPostExecute chooses the
 * toast by the result's type.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Notifications;

import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends com.google.android.gms.iid.InstanceIDListenerService {
    private static final String TAG = "MyInstanceIDLS";

    @Override
    public void onTokenRefresh() {
        new RegitroGcmcAsyncTask().execute();
    }

    /**
     * Uses Object as the result type so one return value can carry either the success string or
     * the exception. Any other result, such as null, shows no toast.
     */
    private class RegitroGcmcAsyncTask extends AsyncTask<String, String, Object> {

        @Override
        protected Object doInBackground(String... strings) {
            try {

                // publishProgress hands the text to onProgressUpdate on the main thread, where the
                // toast can be shown.
                publishProgress("Obteniendo Registration Token en GCM Servers...");
                String token = NotificationUtilities.ObtainrRegisterTokenGcm(getApplicationContext());

                publishProgress("Enviando Registration a mi aplicacion servidor...");
                return NotificationUtilities.RegisterInServer(getApplicationContext(), token);

            } catch (Exception ex) {
                return ex;
            }
        }


        @Override
        protected void onProgressUpdate(String... values) {
            Toast.makeText(getApplicationContext(), values[0], Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof String) {
                String regId = (String) result;
                Toast.makeText(getApplicationContext(), "Registro exitoso. " + regId, Toast.LENGTH_SHORT).show();
            } else if (result instanceof Exception) {
                Exception ex = (Exception) result;
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
