/*
 * Sends the device's maker, model, Android release and network type (-1 without a network), joined
 * with commas, as request type 7, and stores when it did so.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.os.Build;

import cn.jpush.android.PreferenceHelper;
import cn.jpush.android.service.ServiceInterface;

// Reports the device to the push server, once a day.
public final class ReportHelper {
    private ReportHelper() {
    }

    public static void report(Context context) {
        // The time is stored first, whether or not the request then goes through.
        PreferenceHelper.setReportTime(context, System.currentTimeMillis());
        ServiceInterface.sendRequest(context, 7, "info", Build.MANUFACTURER + "," + Build.MODEL + ","
                + Build.VERSION.RELEASE + "," + DeviceHelper.getNetworkType(context));
    }
}
