package cn.jpush.android.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationHelper;
import cn.jpush.android.data.PushEntity;
import cn.jpush.android.util.AppUtil;

// What the push SDK's parts call on its services.
public final class ServiceInterface {
    private ServiceInterface() {
    }

    // Hands a pushed entity on: an APK or a file to DownloadService, anything else to a notification.
    public static void handleEntity(Context context, PushEntity entity) {
        if (entity.isApk() || entity.isFile()) {
            context.startService(new Intent(context, DownloadService.class).putExtra(DownloadService.strings[3], entity));
            return;
        }
        int notifyId = NotificationHelper.getNotificationId(entity, 0);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notifyId,
                NotificationHelper.buildNotification(context, notifyId, AppUtil.getEntityIntent(context, entity, false),
                        entity, entity.isAutoOpen(), false));
    }
}
