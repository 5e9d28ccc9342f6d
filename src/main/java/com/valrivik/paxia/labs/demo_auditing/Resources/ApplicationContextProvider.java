/*
 * Application subclass that keeps the application context in a static field for code without a
 * Context of its own. It also starts a Timer whose task runs a Sync_Backgroud pass every minute,
 * counting and logging each tick.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.valrivik.paxia.labs.demo_auditing.R;

import java.util.Timer;
import java.util.TimerTask;

public class ApplicationContextProvider  extends App {

    /**
     * Null until onCreate runs, so getContext returns null before then.
     */
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    int count=0;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();



        ApplicationContextProvider.MyTimerTask myTask = new ApplicationContextProvider.MyTimerTask();

        Timer myTimer = new Timer();
        // The first run comes after 60 s and then every 60 s on the Timer's own thread; nothing
        // here cancels it.
        myTimer.schedule(myTask, 60000, 60000);


    }

    class MyTimerTask extends TimerTask
    {
        public void run() {
            count++;

            // Catching here keeps an exception out of the Timer thread, where an uncaught one
            // would cancel the timer and stop later runs.
            try {

                Sync_Backgroud profileSync = new Sync_Backgroud();
                profileSync.Runn(getApplicationContext());

                Log.d (getString(R.string.TAG), String.valueOf(count));

            }
            catch (Exception e)
            {
                Log.d (getString(R.string.TAG), String.valueOf(e));
            }


        }
    }


}
