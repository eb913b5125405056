package cn.jpush.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.jpush.android.service.ConnectionChangeType;
import cn.jpush.android.util.StringUtil;

// The push SDK's settings, read from the manifest's meta-data, and the service's state.
public final class JPushConfig {
    public static String appKey;
    // The push server, "host:port".
    public static String server;
    public static boolean serviceRunning;
    public static boolean delayedTaskEnabled;
    // The push connection's last change.
    public static ConnectionChangeType state;
    static Context context;

    private JPushConfig() {
    }

    // Reads the app key and the server; false when the manifest has no app key.
    public static boolean init(Context context) {
        // Keeps the application context, so the Context-less PreferenceHelper calls work after
        // init without holding on to an activity.
        JPushConfig.context = context.getApplicationContext();
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) {
                // A missing key gives null. When the manifest has no meta-data at all, values from
                // an earlier call stay as they were.
                appKey = meta.getString("JPUSH_APPKEY");
                server = meta.getString("JPUSH_SERVER");
            }
        } catch (PackageManager.NameNotFoundException e) {
            appKey = null;
        }
        // An empty key counts as missing, so JPushInterface.init then doesn't start the service.
        return !StringUtil.isEmpty(appKey);
    }
}
