package cn.jpush.android.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

// The device's state as the push SDK needs it: permissions and the network.
public final class DownloadIntents {
    private DownloadIntents() {
    }

    // Whether the app holds the permission.
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    // Whether the app may read the wifi's state.
    public static boolean canAccessWifi(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE);
    }
}
