package cn.jpush.android.api;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.AppConfig;
import cn.jpush.android.data.PushEntity;

import java.util.HashMap;

// The notifications of pushed messages.
public final class NotificationHelper {
    private NotificationHelper() {
    }

    // The app's resource ids of the type, by name: those found.
    public static HashMap<String, Integer> getResourceIds(String type, String[] names) throws Exception {
        // Gets the running application through reflection on ActivityThread, so no Context is
        // needed. Any reflection failure is thrown to the caller.
        Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        HashMap<String, Integer> ids = new HashMap<String, Integer>();
        for (String name : names) {
            int id = app.getResources().getIdentifier(name, type, app.getPackageName());
            // getIdentifier gives 0 for a name it doesn't find, so such names are left out of the
            // map.
            if (id != 0) {
                ids.put(name, id);
            }
        }
        return ids;
    }

    // The id of the entity's notification of the kind (0 the message, 1 its download).
    public static int getNotificationId(PushEntity entity, int kind) {
        // Two ids per message: the msgId hash doubled, plus the kind. A hash of 5 gives 10 for the
        // message and 11 for its download. The doubling can overflow and wrap. A null msgId hashes
        // the string "null".
        return String.valueOf(entity.msgId).hashCode() * 2 + kind;
    }

    // The entity's notification, opening the page: a broadcast to the SDK's receiver when useReceiver, else an activity.
    public static Notification buildNotification(Context context, int notifyId, Intent page, PushEntity entity,
            boolean autoCancel, boolean useReceiver) {
        // notifyId as the request code keeps each notification's PendingIntent apart.
        // FLAG_UPDATE_CURRENT puts the new page's extras into an existing one with the same id.
        PendingIntent pi = useReceiver ? PendingIntent.getBroadcast(context, notifyId, page, PendingIntent.FLAG_UPDATE_CURRENT)
                : PendingIntent.getActivity(context, notifyId, page, PendingIntent.FLAG_UPDATE_CURRENT);
        // getNotification is the older name of Builder.build.
        return new Notification.Builder(context).setSmallIcon(AppConfig.defaultIcon).setContentTitle(entity.title)
                .setWhen(System.currentTimeMillis()).setContentIntent(pi).setAutoCancel(autoCancel).getNotification();
    }

    public static void fillNotification(Notification notification, Context context, String title, String content, PendingIntent page) {
        // Changes the given notification in place. The context is not used.
        notification.contentIntent = page;
        notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, content);
    }
}
