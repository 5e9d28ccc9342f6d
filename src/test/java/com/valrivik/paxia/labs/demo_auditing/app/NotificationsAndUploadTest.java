/*
 * Drives the push-message, device-registration, upload-on-reconnection and error-log paths under
 * Robolectric. Results are checked through system-service shadows, the SQLite facades and the
 * requests the ws rule recorded. Each test runs after visit(), which marks the started visit's
 * journey as not synchronised, so there is a journey left to upload. Pushes arrive by starting
 * MyGcmListenerService with a filled Intent. Network changes are made by setting the
 * ConnectivityManager shadow's active network and broadcasting CONNECTIVITY_ACTION. Screens are
 * built in the order a user reaches them, each from the Intent the previous one started.
 */
package com.valrivik.paxia.labs.demo_auditing.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.Notifications.MyGcmListenerService;
import com.valrivik.paxia.labs.demo_auditing.Resources.Notifications.MyInstanceIDListenerService;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.SaveJourney.JourneyGet;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;
import com.valrivik.paxia.labs.demo_auditing.WebServiceStandInRule;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MainMenuActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MenuNotificationsActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.NotificationDetailsActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_NotificationFile;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Date;

/** Push messages, device registration, upload on reconnection and the error log. */
public class NotificationsAndUploadTest extends VisitTestBase {
    /**
     * JUnit applies this rule around every test. ws.values(endpoint, field) lists the values sent
     * for a field, and ws.received(endpoint) has one element per call, so its size counts
     * requests.
     */
    @Rule
    public WebServiceStandInRule ws = new WebServiceStandInRule();

    @Before
    public void visit() throws Exception {
        visitStarted();
        // As the synchronisation downloads it: a journey not yet sent.
        Journey journey = Facade_Journey.GetByID(context, journeyId);
        // The status is stored as the enum's ordinal. The update call is what writes it; changing
        // the loaded object alone would leave the stored journey as visitStarted() left it.
        journey.setStatusSynchroId(Journey.statusSynchro.No_Syncronized.ordinal());
        Facade_Journey.update(context, journey);
    }

    /**
     * Splits a date into the string extras field + "_year", "_month" and "_day", the way the push
     * carries dates. getMonthValue() runs 1 to 12, so a March end date gives
     * NotificationEndDate_month = "3", unpadded. putExtra returns the same Intent it changed, so
     * callers may drop the result.
     */
    private static Intent dated(Intent message, String field, LocalDate day) {
        return message.putExtra(field + "_year", String.valueOf(day.getYear()))
                .putExtra(field + "_month", String.valueOf(day.getMonthValue()))
                .putExtra(field + "_day", String.valueOf(day.getDayOfMonth()));
    }

    @Test
    public void pushMessageIsListedAndItsAttachmentFetched() throws Exception {
        Intent message = new Intent(context, MyGcmListenerService.class).putExtra("from", "/topics/global")
                .putExtra("PK_NotificationID", "1").putExtra("NotificationTitle", "Inventario")
                .putExtra("NotificationDescription", "Conteo de fin de mes").putExtra("NotificationURL", "http://avisos/inventario.pdf")
                .putExtra("NotificationUsers", "False").putExtra("NotificationEnabled", "True")
                .putExtra("Stores", String.valueOf(storeId));
        // A start of yesterday and an end of tomorrow put today inside the notification's date
        // range. All extras, Stores included, are strings.
        dated(message, "NotificationStartDate", LocalDate.now().minusDays(1));
        dated(message, "NotificationEndDate", LocalDate.now().plusDays(1));
        dated(message, "NotificationCreateDate", LocalDate.now());
        // startCommand hands the Intent to the service as a delivered push. A shadow size of 1
        // means exactly one notification was posted.
        Robolectric.buildService(MyGcmListenerService.class, message).create().startCommand(0, 1);
        NotificationManager shown = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(shown).size());

        permit("MenuPrincipal/Notificaciones", false);
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ListView items = menu.findViewById(R.id.ListViewItems);
        assertEquals(R.string.notificaciones_title, ((menuItem) items.getItemAtPosition(0)).getID());
        items.performItemClick(null, 0, 0);
        idle();
        // The Intent the menu started is fed into the next screen, and the same is done from the
        // list to the details screen, so each screen gets exactly what the previous one sent.
        Intent open = shadowOf(menu).getNextStartedActivity();
        MenuNotificationsActivity list = Robolectric.buildActivity(MenuNotificationsActivity.class, open).setup().get();
        ListView notifications = list.findViewById(R.id.lvNotifications);
        assertEquals(1, notifications.getCount());
        notifications.performItemClick(null, 0, 0);
        NotificationDetailsActivity details = Robolectric.buildActivity(NotificationDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Inventario", ((TextView) details.findViewById(R.id.txtNotiTitle)).getText().toString());

        // Storage permission is granted before tapping the attachment. The tap shows a dialog
        // whose positive button leads to the download checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.findViewById(R.id.clip).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // Expects one request with notificationID "1", the push's PK_NotificationID. The returned
        // bytes are kept under notification 1 and must decode as UTF-8 to the attachment text.
        assertEquals(Collections.singletonList("1"), ws.values("GetNotificationAttach", "notificationID"));
        byte[] file = Facade_NotificationFile.GetFileByNotificationID(context, 1).getFile();
        assertEquals("Aviso: inventario de fin de mes.", new String(file, StandardCharsets.UTF_8));
        assertEquals(Intent.ACTION_VIEW, shadowOf(details).getNextStartedActivity().getAction());
    }

    @Test
    public void eachPushNotificationOpensItsOwnMessage() {
        for (String id : new String[]{"1", "2"}) {
            Intent message = new Intent(context, MyGcmListenerService.class).putExtra("from", "/topics/global")
                    .putExtra("PK_NotificationID", id).putExtra("NotificationTitle", "Aviso " + id)
                    .putExtra("NotificationDescription", "Conteo").putExtra("NotificationUsers", "False")
                    .putExtra("NotificationEnabled", "True");
            Robolectric.buildService(MyGcmListenerService.class, message).create().startCommand(0, 1);
        }
        NotificationManager shown = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification id 1 is expected to belong to message "1". Its content intent must still
        // carry NotificationId 1 after message "2" was posted, so the second post did not replace
        // the first one's extras. The default of 0 makes a missing extra fail.
        PendingIntent first = shadowOf(shown).getNotification(1).contentIntent;
        assertEquals(1, shadowOf(first).getSavedIntent().getIntExtra("NotificationId", 0));
    }

    @Test
    public void deviceTokenIsRegistered() {
        // Permissions and phone values are set before the service starts, because the service
        // reads them when registering.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("356938035643809");
        shadowOf(phone).setLine1Number("5512345678");

        Robolectric.buildService(MyInstanceIDListenerService.class).create().startCommand(0, 1);
        idle();

        // The token is requested again with the same sender id and scope, so the check needs both
        // requests to yield the same token.
        String token = InstanceID.getInstance(context).getToken(context.getString(R.string.senderid), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        // singletonList means each field was sent exactly once.
        assertEquals(Collections.singletonList(token), ws.values("RegisterGcm", "RegisterGCMToken"));
        assertEquals(Collections.singletonList("356938035643809"), ws.values("RegisterGcm", "RegisterGCMImei"));
        assertEquals(Collections.singletonList(String.valueOf(USER)), ws.values("RegisterGcm", "UserID"));
    }

    @Test
    public void finishedVisitIsSentWhenTheConnectionReturns() throws Exception {
        visit.setStatusVisit(Visit.StatusVisit.Finished);
        visit.setEnd(new Date());
        Facade_Visit.update(context, visit);
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network, the broadcast must not send the journey.
        shadowOf(network).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(ws.received("SetJourney").isEmpty());

        // newInstance(detailed state, type, subtype, available, state) gives an available,
        // connected Wi-Fi network. The second broadcast then sends SetJourney once.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(1, ws.received("SetJourney").size());
        // Re-read from the database so the check sees the status the upload wrote.
        assertEquals(Visit.StatusSync.synchronizedd.ordinal(), Facade_Visit.GetByID(context, visit.getId()).getStatusSync());
    }

    @Test
    public void loggedErrorIsKeptAndUploadedBySync() throws Exception {
        // The sync stops at its licence check; its journey step is then run as the next step.
        SynchronizationActivity sync = Robolectric.buildActivity(SynchronizationActivity.class).setup().get();
        idle();
        // True here confirms the sync has stopped before the error is logged.
        assertTrue(sync.errorOccurred);
        // The exception message lands in the log file in the app's private storage, inside a
        // Content element. try-with-resources closes the stream.
        LogManager.MakeError(sync, "No se guardó la foto", new IllegalStateException("Sin espacio"), false);
        try (InputStream kept = context.openFileInput("MyGoAuditing_logErrors.txt")) {
            assertTrue(new String(kept.readAllBytes(), StandardCharsets.UTF_8).contains("<Content>Sin espacio</Content>"));
        }

        // The flag is cleared, and JourneyGet receives the same activity through mActivity and is
        // run by hand as the sync's next step.
        sync.errorOccurred = false;
        JourneyGet step = new JourneyGet();
        step.mActivity = sync;
        step.execute();
        idle();

        // That step uploads the error log once, carrying the logged message, and sends the journey
        // once.
        assertEquals(1, ws.received("SetLog").size());
        assertTrue(ws.received("SetLog").get(0).getTextContent().contains("<Content>Sin espacio</Content>"));
        assertEquals(1, ws.received("SetJourney").size());
    }
}
