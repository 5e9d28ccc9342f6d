/*
 * Forwards notification-file reads and writes to Repository_NotificationFile. Each static method
 * builds its own repository and passes the caller's Android Context through, so the facade keeps
 * no state and needs no setup or call order.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.NotificationFile;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_NotificationFile;

import java.util.List;

public class Facade_NotificationFile
{
    /**
     * Saves one file record and returns the repository's int insert result unchanged.
     */
    public static int addNotification(Context applicationContext, NotificationFile notificationFile){
        Repository_NotificationFile repository_notificationFile = new Repository_NotificationFile();
        return repository_notificationFile.insert(applicationContext, notificationFile);
    }

    /**
     * Returns the repository update result as a long, while the two insert methods return an int.
     */
    public static long updateNotification(Context applicationContext, NotificationFile notification){
        Repository_NotificationFile repository_notification = new Repository_NotificationFile();
        return repository_notification.update(applicationContext, notification);
    }

    /**
     * Hands the whole list to the repository in one call rather than looping over addNotification
     * here.
     */
    public static int insertAll(Context applicationContext, List<NotificationFile> fileList)
    {
        Repository_NotificationFile repository_notificationFile = new Repository_NotificationFile();
        return repository_notificationFile.insertAll(applicationContext, fileList);
    }

    public static List<NotificationFile> GetAll(Context applicationContext) throws Exception
    {
        List<NotificationFile> files;
        Repository_NotificationFile repository_notificationFile = new Repository_NotificationFile();
        files = repository_notificationFile.getAllNotificationFile(applicationContext);
        return files;
    }

    /**
     * Looks a file up by the notification it belongs to, not by its own key; the result when
     * nothing matches is up to the repository.
     */
    public static NotificationFile GetFileByNotificationID(Context applicationContext, int notificationId) throws Exception
    {
        Repository_NotificationFile repository_notificationFile = new Repository_NotificationFile();
        return repository_notificationFile.getNotificationFileByNotificationID(applicationContext, notificationId);
    }
}
