package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.ApkEntity;
import cn.jpush.android.data.PushEntity;
import cn.jpush.android.util.AppUtil;

// The tap on a downloaded APK's notification: installs the APK when the entity opens on its own, else opens its page.
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushEntity data = (PushEntity) intent.getSerializableExtra(DownloadService.strings[3]);
        // Ignores intents that carry no entity or have another action.
        if (data == null || !DownloadService.strings[4].equals(intent.getAction())) {
            return;
        }
        // This branch casts to ApkEntity, so only APK entities may carry this action.
        if (DownloadService.strings[5].equals(data.action)) {
            AppUtil.installApk(context, ((ApkEntity) data).apkPath);
        } else {
            // Starts from a receiver context, which is why newTask is true.
            context.startActivity(AppUtil.getEntityIntent(context, data, true));
        }
    }
}
