package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

import cn.jpush.android.helpers.IdCounter;

// Takes away the notifications the push service showed.
public final class NotificationApi {
    private NotificationApi() {
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void cancel(Context context, int id) {
        manager(context).cancel(id);
    }

    public static void clearAll(Context context) {
        manager(context).cancelAll();
        // Keeps the kept ids in step with the now empty set of notifications.
        IdCounter.clear();
    }

    // Takes away the given number of the oldest ones.
    public static void removeOldest(Context context, int count) {
        for (int i = 0; i < count; i++) {
            // With fewer ids than count, poll gives 0, and cancel(0) is called for the rest.
            cancel(context, IdCounter.poll());
        }
    }
}
