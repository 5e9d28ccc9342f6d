/*
 * Times one measurement of a time-motion activity with a Chronometer and saves it as a
 * DetailsTimesMotions row once the user confirms the finish. The elapsed time survives leaving the
 * screen through one shared-preference long. onPause writes either the raw chronometer base (while
 * running) or a zero-or-negative offset (base minus now), chosen by the onBack flag, and onResume
 * and the start button read that long back. The ids, start Calendar and last shown time that
 * arrive as intent extras in onCreate are sent back to ActivitiesTimeMotionsActivity on a back
 * exit or a saved finish. onStart sends the user to RouteActivity when the stored journey id
 * differs from today's journey.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferenceManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.DetailsTimesMotions;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_DetailsTimesMotions;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TimeMotionActivities;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class CaptureTimeMotionActivity extends Activity {

    /**
     * Reference to the activity itself, so the anonymous Runnables and listeners can pass it as a
     * context and call finish on it.
     */
    CaptureTimeMotionActivity obj = this;

    private Chronometer mChronometer;

    private Button startButton;
    private Button pauseButton;
    private Button stopButton;
    private Button restartButton;

    /**
     * Ids received through the intent extras. timeMotionId and activityId go into the saved detail
     * row, and all four are passed back when leaving with back.
     */
    private int timeMotionId;
    private int activityId;
    private int promoterId;
    private int superId;

    private TextView tvtitle;
    /**
     * Chronometer text shown on entry and carried between this screen and the activities list;
     * "00:00" marks a measurement that has not started.
     */
    private String lastchrono;
    /**
     * Wall-clock moment the measurement first started. It comes from the extras or is set on the
     * first start click, and is saved as the detail's start.
     */
    private Calendar startChrono;
    private long timeElapsed;
    /**
     * When 1, onPause stores the offset (base minus now) instead of the raw base. Pause, stop,
     * restart, back and an idle resume set it; creation and a start click clear it.
     */
    private int onBack;

    /**
     * Sent back as an extra: 0 after a back exit, 1 after a saved finish.
     */
    private int chronoEnd;
    /**
     * Set to 1 by restart, so the next start click keeps the base restart set instead of
     * rebuilding it from the stored offset.
     */
    private int restart;


    /**
     * Leaving is not immediate: the user must accept a confirm dialog, and declining leaves the
     * chronometer as it was.
     */
    @Override
    public void onBackPressed() {
        try {
            obj.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog mensaje = MessageCreator.MakeConfirm(obj, getString(R.string.CaptureTime_Ask_ExitMeasurement),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Set before finish so the onPause that follows stores the
                                    // offset rather than the raw base.
                                    onBack = 1;
                                    chronoEnd = 0;

                                    mChronometer.stop();
                                    // Read after stop so the text passed back matches what is
                                    // frozen on screen.
                                    lastchrono = mChronometer.getText().toString();

                                    Intent intent = new Intent().setClass(CaptureTimeMotionActivity.this, ActivitiesTimeMotionsActivity.class);

                                    intent.putExtra("lastchrono", lastchrono);
                                    // The key spelling "StarChrono" must match the one read in
                                    // onCreate, or the start time is lost on return.
                                    intent.putExtra("StarChrono", startChrono);
                                    intent.putExtra("TimeMotionId", timeMotionId);
                                    intent.putExtra("SuperId", superId);
                                    intent.putExtra("PromoterId", promoterId);
                                    intent.putExtra("ActivityId", activityId);

                                    startActivity(intent);
                                    obj.finish();
                                }
                            }, null, false).create();

                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {

                        @Override
                        public void onShow(DialogInterface arg0) {
                            // The dialog's buttons only exist once it is shown, so their colours
                            // are set in the show listener and not right after create.
                            mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                            mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            });

        } catch (Exception e) {
            // Any failure while building the confirm falls back to a plain alert, and the user
            // stays on the screen.
            e.printStackTrace();

            obj.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog mensaje = MessageCreator.MakeAlert(obj, getString(R.string.CaptureTime_Problem_Ocurred), null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface arg0) {
                            mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_time_motion);

        try {
            Intent receivedIntent = getIntent();

            // Missing int extras default to 0. A missing start Calendar or last time leaves
            // startChrono or lastchrono null, and later code handles both cases.
            timeMotionId = receivedIntent.getIntExtra("TimeMotionId", 0);
            activityId = receivedIntent.getIntExtra("ActivityId", 0);
            startChrono = (Calendar) receivedIntent.getSerializableExtra("StarChrono");
            lastchrono = receivedIntent.getStringExtra("lastchrono");
            superId = receivedIntent.getIntExtra("SuperId", 0);
            promoterId = receivedIntent.getIntExtra("PromoterId", 0);
            timeElapsed = receivedIntent.getLongExtra("timeElapsed", 0);


            // Order matters: setControls looks up the views that loadControls and setEvents then
            // use.
            setControls();
            loadControls();
            setEvents();

        } catch (Exception e) {
            e.printStackTrace();

            obj.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog mensaje = MessageCreator.MakeAlert(obj, getString(R.string.CaptureTime_SomethingFail), null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface arg0) {
                            mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            });
        }
    }

    private void setControls() {

        new toolBars(this);

        tvtitle = (TextView) findViewById(R.id.tvtitle);

        mChronometer = (Chronometer) findViewById(R.id.chronometer);
        startButton = (Button) findViewById(R.id.button_start);
        pauseButton = (Button) findViewById(R.id.button_pause);
        stopButton = (Button) findViewById(R.id.button_stop);
        restartButton = (Button) findViewById(R.id.button_restart);

        // Finish stays disabled until a start click, or until onResume restores a running
        // measurement.
        stopButton.setEnabled(false);

        // If lastchrono != null, show the time of the measurement the user came back to
        // if not it shows the initial value, that is lastchrono = 00:00
        if (lastchrono != null) {
            // With a time carried back, it is shown as real text. Otherwise only a hint is shown,
            // and lastchrono is filled with "00:00" so it can later be passed back and
            // redisplayed.
            mChronometer.setText(lastchrono);
        } else {
            lastchrono = "00:00";
            mChronometer.setHint(lastchrono);
            stopButton.setEnabled(false);
        }

    }

    private void loadControls() { // Load controls

        try {
            // Reset so that opening the screen does not count as a back exit until pause, stop,
            // restart, back or an idle resume sets it again.
            onBack = 0; // Not leaving through the back button

            // Looks up the activity by activityId. If the lookup fails or returns null, the catch
            // shows a generic title instead.
            tvtitle.setText(Facade_TimeMotionActivities.GetByID(obj, activityId).getTitle()); // Show the time motion activity title on the screen

        } catch (Exception e) {
            e.printStackTrace();
            tvtitle.setText(getString(R.string.CaptureTime_ActTimely)); // Subtitle shown when there's any error loading the  name of the timely measure
        }
    }

    private void setEvents() { // All what happens when the user interacts with the layout
        try {
            //BUTTON START
            startButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    if (restart != 1) { // This is for when the user returns to the activity and continues the measure.
                        // The stored value is the offset written by pause, finish or onPause.
                        // Adding it to now puts the base that far in the past. For example, -65000
                        // gives a base 65000 ms ago, so the display resumes at 01:05.
                        mChronometer.setBase(SystemClock.elapsedRealtime() + SharedPreferenceManager.instance().getTimeSpentOnLevel());// Keep the stored time offset
                    }

                    // Only the first start sets it, so pausing and resuming keep the original
                    // start time.
                    if (startChrono == null) {
                        startChrono = Calendar.getInstance(); // Store when the activity starts
                    }

                    mChronometer.start(); // Starts chronometer

                    stopButton.setEnabled(true);
                    // Start is disabled while running, so a second click cannot rebase a
                    // measurement in progress.
                    startButton.setEnabled(false);
                    restart = 0;
                    onBack = 0;
                }
            });

            //BUTTON PAUSE
            pauseButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Keep the current measurement offset so it can be resumed
                    long timeToStore = mChronometer.getBase() - SystemClock.elapsedRealtime();
                    SharedPreferenceManager.instance().persistTimeSpentOnLevel(timeToStore);

                    mChronometer.stop();
                    startButton.setEnabled(true);
                    // Keeps the paused offset when the screen is left, instead of a raw base that
                    // would keep counting.
                    onBack = 1;
                }
            });

            //BUTTON FINISH
            stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // Positive duration in milliseconds, the opposite sign of the offset stored
                    // just below. For example, a base 90000 ms ago gives 90000.
                    final long myTime = SystemClock.elapsedRealtime() - mChronometer.getBase(); // Get the lasting time of the measurement

                    //Time stored
                    long timeToStore = mChronometer.getBase() - SystemClock.elapsedRealtime();
                    // Stored before the confirm dialog, so declining it still leaves the time
                    // resumable with start.
                    SharedPreferenceManager.instance().persistTimeSpentOnLevel(timeToStore);

                    mChronometer.stop();

                    startButton.setEnabled(true);
                    onBack = 1;

                    obj.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog mensaje = MessageCreator.MakeConfirm(obj, getString(R.string.CaptureTime_Confirm_FinMeasurement),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            try {
                                                // The new row id is the last stored id plus one. If
                                                // GetLastID fails, the catch below shows the
                                                // save-error alert and nothing is stored.
                                                int detailsTMID = Facade_DetailsTimesMotions.GetLastID(obj).getId(); // Last stored detail ID
                                                Calendar stopChrono = Calendar.getInstance();

                                                // Store time measurement
                                                DetailsTimesMotions detailsTimesMotions = new DetailsTimesMotions();
                                                detailsTimesMotions.setId(detailsTMID + 1);
                                                detailsTimesMotions.setTimeMotionId(timeMotionId);
                                                detailsTimesMotions.setTimeMotionActivityId(activityId);
                                                // Two forms of the same time: the on-screen text
                                                // such as "01:30" and the exact milliseconds in
                                                // myTime.
                                                detailsTimesMotions.setDuration(mChronometer.getText().toString()); // Store time to show
                                                detailsTimesMotions.setFullDuration(myTime); // Time in full
                                                detailsTimesMotions.setEnd(stopChrono.getTime());
                                                detailsTimesMotions.setCaptured(true);
                                                detailsTimesMotions.setStart(startChrono.getTime());

                                                Facade_DetailsTimesMotions.add(obj, detailsTimesMotions);

                                                // Reset values for when it returns to this activity
                                                chronoEnd = 1;
                                                // Cleared so the list screen, and this screen if
                                                // reopened, start from zero.
                                                lastchrono = "00:00";

                                                Intent intent = new Intent().setClass(CaptureTimeMotionActivity.this, ActivitiesTimeMotionsActivity.class);
                                                // Unlike a back exit, this returns the new detail id
                                                // and chronoEnd 1, without the start Calendar or the
                                                // superId and promoterId extras.
                                                intent.putExtra("DetailId", detailsTimesMotions.getId());
                                                intent.putExtra("lastchrono", lastchrono);
                                                intent.putExtra("chronoEnd", chronoEnd);
                                                intent.putExtra("TimeMotionId", timeMotionId);

                                                startActivity(intent);
                                                obj.finish();
                                            } catch (Exception error) {
                                                error.printStackTrace();

                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        AlertDialog mensaje = MessageCreator.MakeAlert(CaptureTimeMotionActivity.this, getString(R.string.CaptureTime_problem_SaveMeasure), null, false).create();
                                                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                                            @Override
                                                            public void onShow(DialogInterface arg0) {
                                                                mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                                                            }
                                                        });
                                                        mensaje.show();
                                                    }
                                                });
                                            }
                                        }
                                    }, null, false).create();

                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {

                                @Override
                                public void onShow(DialogInterface arg0) {
                                    mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                    mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                }
                            });
                            mensaje.show();
                        }
                    });
                }
            });

            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    mChronometer.stop();
                    // A base of now makes the display read 00:00. Nothing is persisted here;
                    // onBack 1 makes onPause store an offset near zero.
                    mChronometer.setBase(SystemClock.elapsedRealtime());

                    // Makes the next start click keep this base instead of applying the stored
                    // offset.
                    restart = 1;
                    onBack = 1;
                    startButton.setEnabled(true);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Only a raw base stored while running is positive, because elapsedRealtime counts up
            // from boot. Offsets stored after pause, stop, back, restart or idle are zero or
            // negative.
            if (SharedPreferenceManager.instance().getTimeSpentOnLevel() > 0) {

                // The raw base also counts the time spent away from the screen, so the display
                // jumps forward to the real elapsed time.
                mChronometer.setBase(SharedPreferenceManager.instance().getTimeSpentOnLevel());// Restore the stored base
                mChronometer.start();

                stopButton.setEnabled(true); // There' something under mesure
            } else {

                // Idle path: the stored offset is not applied here. The frozen lastchrono text is
                // shown, and the offset only takes effect on the next start click.
                mChronometer.setBase(SystemClock.elapsedRealtime());

                mChronometer.setText(lastchrono);
                mChronometer.stop();
                onBack = 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {

            // onBack is 0 only while a measurement runs, since creation or the last start click.
            if (onBack != 1) {
                long timeToStore = mChronometer.getBase();
                SharedPreferenceManager.instance().persistTimeSpentOnLevel(timeToStore); // Store base on SharedPreferences
            } else {
                // After pause, back, stop, restart or while idle, the offset base minus now is stored instead. It is
                // zero or negative: with 65 seconds measured, base is 65000 ms behind now, so
                // -65000 is kept.
                long timeToStore = mChronometer.getBase() - SystemClock.elapsedRealtime();
                SharedPreferenceManager.instance().persistTimeSpentOnLevel(timeToStore); // Store offset on SharedPreferences
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();

        Date current_date = new Date();

        try {
            // Today's journey is found by the date formatted without hours. A missing journey or a
            // parse error is caught, and the screen stays open.
            int currentJourneyId = Facade_Journey.GetDate(this, Tools.ParserFormatter_DateToStringNotHour(current_date)).getId(); // Get journey associated to date
            int journeyId = (new SharedPreferencesConfig(this)).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId"); //Current journey ID

            // Validate that current journey and current date (on device) correspond
            if (currentJourneyId != journeyId) {
                // Runs on every onStart, including a return from the background, so a journey left
                // over from another day always redirects to the route screen.
                startActivity(new Intent().setClass(this, RouteActivity.class));
                finish();
            }

        } catch (ParseException pe) {
            pe.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickHandler_help(final View view) { // When want to read some explanation of how to run application
        try {
            // Reacts only to the help button's id; any other view passed in is ignored.
            if (view.getId() == R.id.btnHelp) {
                startActivity(new Intent().setClass(this, TrainingActivity.class)); // View help about this activity
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Besides the stack trace, the failure goes through LogManager with the help error
            // message.
            LogManager.MakeError(this, R.string.error_help, e, false);
        }
    }

}
