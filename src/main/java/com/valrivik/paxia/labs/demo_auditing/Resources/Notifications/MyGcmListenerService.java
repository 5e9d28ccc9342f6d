/*
 * Turns each incoming push message's string extras into a Notification record, saves its store
 * links and the record through the SQLite facades, and then posts a system notification that opens
 * the details screen. onMessageReceived does the parsing and saving, and only then calls
 * MostrarNotification. That call needs the numeric id from PK_NotificationID, which keys both the
 * PendingIntent and the posted notification. Any exception along the way is caught and printed, so
 * a message that fails partway never reaches the display step.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.NotificationDetailsActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Notification;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.NotificationStores;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Notification;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_NotificationStores;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyGcmListenerService extends com.google.android.gms.gcm.GcmListenerService {
    private static final String TAG = "MyGcmListenerService";

    @Override
    public void onMessageReceived(String from, Bundle bundle) {
        // Any field whose key is absent keeps whatever value Notification's constructor gives it.
        Notification notification = new Notification();
        try {
            // A non-numeric id makes parseInt throw NumberFormatException, which the catch below
            // absorbs, so nothing is saved or shown.
            if (bundle.getString("PK_NotificationID") != null)
                notification.setId(Integer.parseInt(bundle.getString("PK_NotificationID")));

            if (bundle.getString("NotificationTitle") != null)
                notification.setTitle(bundle.getString("NotificationTitle"));

            if (bundle.getString("NotificationDescription") != null)
                notification.setDescription(bundle.getString("NotificationDescription"));

            // Only the day key is checked. The year, month and day strings are joined with hyphens
            // and parsed as yyyy-MM-dd. SimpleDateFormat is lenient by default, so one-digit
            // months and days still parse. If the year or month key is absent, the joined string
            // contains "null", parse throws, and the whole message is dropped.
            if (bundle.getString("NotificationStartDate_day") != null &&
                    !bundle.getString("NotificationStartDate_day").equals("")) {
                Date dateStart = new Date();
                SimpleDateFormat sdfrmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                dateStart = sdfrmt.parse(bundle.getString("NotificationStartDate_year") +
                        "-" + bundle.getString("NotificationStartDate_month") +
                        "-" + bundle.getString("NotificationStartDate_day"));
                notification.setStartDate(dateStart);
            }

            // Builds the end date the same way as the start date, with the same rule that only the
            // day key is checked.
            if (bundle.getString("NotificationEndDate_day") != null &&
                    !bundle.getString("NotificationEndDate_day").equals("")) {
                Date dateStart = new Date();
                SimpleDateFormat sdfrmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                dateStart = sdfrmt.parse(bundle.getString("NotificationEndDate_year") +
                        "-" + bundle.getString("NotificationEndDate_month") +
                        "-" + bundle.getString("NotificationEndDate_day"));
                notification.setEndDate(dateStart);
            }

            if (bundle.getString("NotificationURL") != null)
                notification.setUrl(bundle.getString("NotificationURL"));

            // The key must be present. Any value other than exactly "True" (case-sensitive) stores
            // 0.
            if (bundle.getString("NotificationUsers").equals("True"))
                notification.setUsers(1);
            else
                notification.setUsers(0);

            if (bundle.getString("NotificationEnabled").equals("True"))
                notification.setEnabled(1);
            else
                notification.setEnabled(0);

            // Builds the creation date with the same joining rule as the start and end dates.
            if (bundle.getString("NotificationCreateDate_day") != null && !bundle.getString("NotificationCreateDate_day").equals("")) {
                Date dateStart = new Date();
                SimpleDateFormat sdfrmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                dateStart = sdfrmt.parse(bundle.getString("NotificationCreateDate_year") +
                        "-" + bundle.getString("NotificationCreateDate_month") +
                        "-" + bundle.getString("NotificationCreateDate_day"));
                notification.setCreationDate(dateStart);
            }


            // Stores is a comma-separated list of integer store ids. For example, "3, 7" yields
            // two rows, with store ids 3 and 7, each tied to this notification's id. An empty
            // entry such as "3,,7" makes parseInt throw.
            if (bundle.getString("Stores") != null && !bundle.getString("Stores").trim().equals("")) {
                String[] stores = bundle.getString("Stores").split(",");
                List<NotificationStores> notificationStoresList = new ArrayList<NotificationStores>();
                for (int i = 0; i < stores.length; i++) {
                    NotificationStores object = new NotificationStores();
                    // Relies on the id having been set above. Without PK_NotificationID every link
                    // would get the constructor's default id.
                    object.setNotificationId(notification.getId());
                    object.setStoreId(Integer.parseInt(stores[i].trim()));
                    notificationStoresList.add(object);
                }
                // The store links are written before the notification itself is added.
                Facade_NotificationStores.insertAll(this, notificationStoresList);
            }

            Facade_Notification.addNotification(this, notification);
            // The id is parsed again from the bundle rather than read from the record. A message
            // without PK_NotificationID is therefore added above but throws here before anything
            // is displayed.
            MostrarNotification(notification.getTitle(), notification.getDescription(), Integer.parseInt(bundle.getString("PK_NotificationID")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts a system notification for the given id. It opens the details activity when tapped and
     * dismisses itself.
     */
    private void MostrarNotification(String title, String description, int id) {

        Intent intent = new Intent(this, NotificationDetailsActivity.class);
        intent.putExtra("NotificationId", id);
        // The extras carry the notification id and a userNoti flag of 1 for the opened activity.
        // CLEAR_TOP removes activities stacked above an existing instance of it.
        intent.putExtra("userNoti", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The notification id is the request code, so each id gets its own PendingIntent; with
        // FLAG_UPDATE_CURRENT only a later message with the same id overwrites its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.iconauditing);
        // Scaled to 96x96 pixels without filtering before it is used as the large icon.
        bm = Bitmap.createScaledBitmap(bm, 96, 96, false);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.notificationicon)
                        .setLargeIcon(bm)
                        .setContentTitle(title)
                        .setContentText(description)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        android.app.Notification noti = notificationBuilder.build();

        // Notifying with an id that is already showing replaces that notification instead of
        // adding a second one.
        notificationManager.notify(id, noti);
    }
}
