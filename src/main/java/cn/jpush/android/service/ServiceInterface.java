package cn.jpush.android.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.PreferenceHelper;
import cn.jpush.android.api.NotificationHelper;
import cn.jpush.android.data.PushEntity;
import cn.jpush.android.util.AppUtil;

import java.util.Collections;

import org.json.JSONObject;

// What the rest of the SDK asks of PushService and DownloadService.
public final class ServiceInterface {
    private ServiceInterface() {
    }

    public static void setServiceRunning(Context context, boolean running) {
        // apply() writes asynchronously, but reads in this process see the new value at once.
        PreferenceHelper.prefs(context).edit().putBoolean("service_running", running).apply();
    }

    public static boolean isServiceAllowed(Context context) {
        // Allowed until it is explicitly set to false.
        return PreferenceHelper.prefs(context).getBoolean("service_running", true);
    }

    // Sends a request of the given Payload type, its one field set to the value, through the push connection.
    public static void sendRequest(Context context, int type, String field, String value) {
        // Field "event" and value "login:5" give {"event":"login:5"}. JSONObject escapes the
        // value.
        String content = new JSONObject(Collections.singletonMap(field, value)).toString();
        // Reaches PushService as an intent through startService. The type travels as an int extra.
        context.startService(new Intent(context, PushService.class).setAction(PushService.STRINGS[36])
                .putExtra(PushService.STRINGS[33], content).putExtra(PushService.STRINGS[42], type));
    }

    // tags: joined with commas.
    public static void setAliasAndTags(Context context, long requestId, String alias, String tags) {
        // The requestId is the id the worker thread later answers under.
        context.startService(new Intent(context, PushService.class).setAction(PushService.STRINGS[38])
                .putExtra(PushService.STRINGS[35], alias).putExtra(PushService.STRINGS[29], tags)
                .putExtra(PushService.STRINGS[60], requestId));
    }

    // Hands a pushed entity on: an APK or a file to DownloadService, anything else to a notification.
    public static void handleEntity(Context context, PushEntity entity) {
        // APKs and files go serialized to DownloadService, which downloads them before anything is
        // shown.
        if (entity.isApk() || entity.isFile()) {
            context.startService(new Intent(context, DownloadService.class).putExtra(DownloadService.strings[3], entity));
            return;
        }
        // Everything else is notified at once. Its intent has no NEW_TASK because a notification
        // starts it.
        int notifyId = NotificationHelper.getNotificationId(entity, 0);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notifyId,
                NotificationHelper.buildNotification(context, notifyId, AppUtil.getEntityIntent(context, entity, false),
                        entity, entity.isAutoOpen(), false));
    }
}
