/*
 * Keeps local notifications in memory until their broadcast time, then shows them through the
 * system NotificationManager. One shared instance is created lazily. add queues an entry and at
 * once shows whatever is due, while later entries appear only when checkPending is called again.
 * Every method synchronizes on the instance, so the list is changed by one thread at a time.
 */
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import cn.jpush.android.api.NotificationApi;
import cn.jpush.android.data.JPushLocalNotification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// The app's local notifications, each shown once it is due.
public class LocalNotificationManager {
    private static LocalNotificationManager instance;
    private final List<JPushLocalNotification> pending = new ArrayList<JPushLocalNotification>();

    public static synchronized LocalNotificationManager getInstance(Context context) {
        if (instance == null) {
            // The context is not used; the list lives only in memory and goes with the process.
            instance = new LocalNotificationManager();
        }
        return instance;
    }

    public synchronized void add(Context context, JPushLocalNotification notification) {
        pending.add(notification);
        checkPending(context);
    }

    public synchronized void remove(Context context, long notificationId) {
        for (Iterator<JPushLocalNotification> it = pending.iterator(); it.hasNext(); ) {
            if (it.next().notificationId == notificationId) {
                it.remove();
            }
        }
        // Also cancels a notification already shown under that id, cut to int, whether or not it
        // was still pending.
        NotificationApi.cancel(context, (int) notificationId);
    }

    public synchronized void clear(Context context) {
        for (JPushLocalNotification n : pending) {
            NotificationApi.cancel(context, (int) n.notificationId);
        }
        pending.clear();
    }

    // Shows those that are due.
    public synchronized void checkPending(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Iterator<JPushLocalNotification> it = pending.iterator(); it.hasNext(); ) {
            JPushLocalNotification n = it.next();
            // Due entries are removed before being shown, so each appears once; entries not yet
            // due wait for the next check.
            if (n.broadcastTime <= System.currentTimeMillis()) {
                it.remove();
                manager.notify((int) n.notificationId, new Notification.Builder(context)
                        .setSmallIcon(android.R.drawable.stat_notify_chat)
                        .setContentTitle(n.title).setContentText(n.content).getNotification());
            }
        }
    }
}
