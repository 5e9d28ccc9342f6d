package com.valrivik.paxia.labs.demo_auditing.Resources.Log;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivik.paxia.labs.demo_auditing.R;

/**
 * Manager logs in the app
 * Use the file log for store information and Toast for notify to the user
 */
public class LogManager {

    /*
    ERROR
     */

    /**
     * Make a critical error
     * @param mActivity
     * Activity contains the error
     * @param msgCode
     * Code of the message
     * @param ex
     *  Exception to be handled
     * @param showToast
     * Flag on the activity showed when error is trigger
     */
    public static void MakeError(Activity mActivity, int msgCode, Exception ex, boolean showToast){

        // The file write happens on the calling thread; only the toast is posted to the UI thread.
        FileLogManager flm = new FileLogManager(mActivity);
        flm.writeErrorToFile(ex);

        // msgCode must be a string resource id, or getString throws before the toast is shown,
        // although the entry has already been written.
        showMessage(mActivity, mActivity.getString(msgCode), showToast);
    }

    /**
     * Make a critical error
     * @param mActivity
     * Activity contains the error
     * @param msg
     * Message to be log
     * @param ex
     * Exception to be handled
     * @param showToast
     * Flag on the activity showed when error is trigger
     */
    public static void MakeError(Activity mActivity, String msg, Exception ex, boolean showToast){

        FileLogManager flm = new FileLogManager(mActivity);
        flm.writeErrorToFile(ex);

        showMessage(mActivity, msg, showToast);
    }

    /*
    EVENT
     */

    /**
     * Make a event error --> this error is not critical for app
     * @param mActivity
     * Activity contains the error
     * @param msgCode
     * Code of the message
     * @param ex
     *  Exception to be handled
     * @param showToast
     * Flag on the activity showed when error is trigger
     */
    public static void MakeEvent(Activity mActivity, int msgCode, Exception ex, boolean showToast){
        FileLogManager flm = new FileLogManager(mActivity);
        // The resolved message text is what gets stored, so the log keeps text in the device
        // language and not the resource id.
        flm.writeEventToFile(mActivity.getString(msgCode), ex);

        showMessage(mActivity, mActivity.getString(msgCode), showToast);
    }

    /**
     * Make a event error --> this error is not critical for app
     * @param mActivity
     * Activity contains the error
     * @param msg
     * Message to be log
     * @param ex
     * Exception to be handled
     * @param showToast
     * Flag on the activity showed when error is trigger
     */
    public static void MakeEvent(Activity mActivity, String msg, Exception ex, boolean showToast){
        FileLogManager flm = new FileLogManager(mActivity);
        flm.writeEventToFile(msg, ex);

        showMessage(mActivity, msg, showToast);
    }

    /**
     * Show the message into the screen
     * The toast is shown on the UI thread
     * @param mActivity
     * Actual activity
     * @param msg
     * Message to show
     * @param showToast
     * Flag to indicate if the message can be showed into a Toast
     */
    private static void showMessage(final Activity mActivity, final String msg, boolean showToast){
        if (showToast) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LayoutInflater inflater = mActivity.getLayoutInflater();
                    // The root view is looked up in the current activity layout, so when
                    // R.id.toast_layout_root is absent the parent is null and the layout is
                    // inflated without layout parameters.
                    View layout = inflater.inflate(R.layout.layout_toast, (ViewGroup) mActivity.findViewById(R.id.toast_layout_root));

                    TextView text = (TextView) layout.findViewById(R.id.text);
                    text.setText(msg);

                    // The application context is used so the toast does not depend on the activity
                    // staying alive.
                    Toast toast = new Toast(mActivity.getApplicationContext());
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);
                    toast.show();
                }
            });
        }
    }

}
