/*
 * Static helpers for push registration and simple UI: a one-button alert dialog, a Google Play
 * services availability check, fetching a GCM token for the sender id stored in resources, and
 * sending that token with the device id and line number to the server through the web-service
 * facade. RegisterInServer takes the token that ObtainrRegisterTokenGcm returns. Both calls block
 * and throw, and the instance-ID service runs them inside a background task.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Notifications;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

public class NotificationUtilities {

    private static final String[] TOPICS = {"global"};

    /**
     * Builds the dialog but does not show it, so the caller must call show(). Its single "Aceptar"
     * button just cancels it.
     */
    public static AlertDialog MostrarAlertDialog(Context context, String Mensaje, String title, int icon) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);

        builder1.setMessage(Mensaje);
        builder1.setIcon(icon);
        builder1.setTitle(title);
        builder1.setCancelable(true);

        builder1.setPositiveButton(
                "Aceptar",

                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });

        return builder1.create();
    }

    /**
     * Returns true only when Play services reports SUCCESS. Otherwise it shows the system fix-it
     * dialog for recoverable errors, whose outcome comes back to the activity under request code
     * 9000, or a toast for unsupported devices, and returns false.
     */
    public static boolean CheckPlayServices(Activity activity) {

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);

        if (resultCode!= ConnectionResult.SUCCESS)
        {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode))
            {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity, 9000).show();
            }
            else
            {
                Toast.makeText(activity, "Dispositivo no soportado", Toast.LENGTH_SHORT).show();

            }
            return false;
        }

        return true;
    }

    public static String ObtainrRegisterTokenGcm(Context context) throws Exception {

        InstanceID instanceID = InstanceID.getInstance(context);


        // getToken performs a network request and blocks until it finishes. It throws on failure,
        // which callers receive through this method's throws clause.
        String token = instanceID.getToken(
                context.getString(R.string.senderid),
                GoogleCloudMessaging.INSTANCE_ID_SCOPE,
                null);

        return token;
    }

    public static String RegisterInServer(Context context, String token) throws Exception {
        String imei = GetIMEI(context);
        String phoneNumber = GetPhoneNumber(context);
        return  Facade_WebServices.registerGCM(imei, phoneNumber, token, context);
    }

    /**
     * Both telephony lookups need the READ_PHONE_STATE permission. The returned values can be
     * null, as getLine1Number often is when the SIM does not store the number.
     */
    public static String GetIMEI(Context context)
    {
        TelephonyManager mngr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = mngr.getDeviceId();
        return imei;
    }

    public static String GetPhoneNumber(Context context)
    {
        TelephonyManager tMgr =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String phoneNumber = tMgr.getLine1Number();
        return phoneNumber;
    }
}
