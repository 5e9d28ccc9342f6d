/*
 * Passes reads and writes of notification-to-store link rows on to Repository_NotificationStores.
 * Every method creates a new repository per call and threads the Context through, with no shared
 * state. The link rows can be queried from either side, by notification id or by store id.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.NotificationStores;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_NotificationStores;

import java.util.List;

public class Facade_NotificationStores
{
    /**
     * Inserts one link row and returns the repository's int result as is.
     */
    public static int addNotification(Context applicationContext, NotificationStores notification){
        Repository_NotificationStores repository_notification = new Repository_NotificationStores();
        return repository_notification.insert(applicationContext, notification);
    }

    /**
     * Bulk insert delegated in a single repository call; the int returned comes straight from
     * insertAll.
     */
    public static int insertAll(Context applicationContext, List<NotificationStores> notifications)
    {
        Repository_NotificationStores repository_notification = new Repository_NotificationStores();
        return repository_notification.insertAll(applicationContext, notifications);
    }

    public static List<NotificationStores> GetAll(Context applicationContext) throws Exception
    {
        List<NotificationStores> notifications;
        Repository_NotificationStores repository_notification = new Repository_NotificationStores();
        notifications = repository_notification.getAllNotificationStores(applicationContext);
        return notifications;
    }

    /**
     * Returns a list, because one notification id can be linked to several stores.
     */
    public static List<NotificationStores> GetNotificationStoresByNotficationID(Context applicationContext, int notficationID) throws Exception
    {
        Repository_NotificationStores repository_notification = new Repository_NotificationStores();
        return repository_notification.getNotificationStoresByNotficationID(applicationContext, notficationID);
    }

    /**
     * The reverse of the lookup above: the same link rows, filtered by store id instead of
     * notification id.
     */
    public static List<NotificationStores> GetNotificationStoresByStoreID(Context applicationContext, int storeID) throws Exception
    {
        Repository_NotificationStores repository_notification = new Repository_NotificationStores();
        return repository_notification.getNotificationStoresByStoreID(applicationContext, storeID);
    }
}
