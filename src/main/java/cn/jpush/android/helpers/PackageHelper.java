package cn.jpush.android.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

// The packages installed on the device.
public final class PackageHelper {
    private PackageHelper() {
    }

    // Whether the package is installed at the version or a later one.
    public static boolean isInstalled(String packageName, int version, Context context) {
        // A null or empty name never counts as installed.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // An unknown package gives false rather than throwing.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode >= version;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
