package cn.jpush.android.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

import cn.jpush.android.PreferenceHelper;

// The device's state as the push SDK needs it: permissions and the network.
public final class DeviceHelper {
    private static PowerManager.WakeLock lock;

    private DeviceHelper() {
    }

    // Whether the app holds the permission.
    public static boolean hasPermission(Context context, String permission) {
        // Checks the app itself when called outside an IPC.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    // Whether the app may read the wifi's state.
    public static boolean canAccessWifi(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE);
    }

    private static NetworkInfo network(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    // Whether the push service may connect now: a network is up and push is neither stopped nor turned off.
    public static boolean canConnect(Context context) {
        NetworkInfo info = network(context);
        // All four must hold: an active connected network, connect state 0, and push enabled.
        return info != null && info.isConnected() && PreferenceHelper.getConnectState(context) == 0
                && PreferenceHelper.isPushEnabled(context);
    }

    // The active network's ConnectivityManager type (1: wifi), -1 without one.
    public static int getNetworkType(Context context) {
        NetworkInfo info = network(context);
        // Returns -1 when there is no active network, for example in flight mode.
        return info == null ? -1 : info.getType();
    }

    // Whether the app holds the permissions the push service needs.
    public static boolean isEnabled(Context context) {
        // All three are needed. Missing any one of them disables push.
        return hasPermission(context, Manifest.permission.INTERNET)
                && hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
                && hasPermission(context, Manifest.permission.WAKE_LOCK);
    }

    // The wake lock that keeps the device awake while the push service handles an alarm or a network change.
    public static synchronized void onServiceCreated(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The tag is the package name plus ":push".
        lock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, context.getPackageName() + ":push");
        // Not reference counted, so one release undoes any number of acquires.
        lock.setReferenceCounted(false);
    }

    public static synchronized void onServiceDestroyed(Context context) {
        // Released before the lock is dropped, so a held lock is never lost.
        releaseLock();
        lock = null;
    }

    public static synchronized void acquireLock(Context context) {
        if (lock != null) {
            // Each acquire sets a 10 s timeout, so the lock frees itself if releaseLock never
            // comes. Before onServiceCreated this does nothing.
            lock.acquire(10000L);
        }
    }

    public static synchronized void releaseLock() {
        // Releases only a held lock. After the 10 s timeout the lock is no longer held.
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }
}
