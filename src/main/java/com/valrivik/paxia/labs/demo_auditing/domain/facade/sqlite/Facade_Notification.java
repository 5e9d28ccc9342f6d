/*
 * Static access to stored notifications, each call on a new Repository_Notification; notifications
 * come one at a time through addNotification or as a downloaded list through insertAll, and the
 * getters pass on any exception of the read.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Notification;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Notification;

import java.util.List;

public class Facade_Notification {

    public static int addNotification(Context context, Notification notification) {
        return new Repository_Notification().insert(context, notification);
    }

    /**
     * Returns the repository's int result for the whole list.
     */
    public static int insertAll(Context context, List<Notification> notifications) {
        return new Repository_Notification().insertAll(context, notifications);
    }

    /**
     * Enabled notifications meant for users, newest first.
     */
    public static List<Notification> GetAllUserNotifications(Context context) throws Exception {
        return new Repository_Notification().getAllUserNotification(context);
    }

    /**
     * Null when no enabled notification has that id.
     */
    public static Notification GetNotificationByID(Context context, int id) throws Exception {
        return new Repository_Notification().getNotificationByID(context, id);
    }
}
