/*
 * Sends the page-shown time kept by AppStateHelper as request type 11, its value "shown:" followed
 * by the milliseconds.
 */
package cn.jpush.android.util;

import android.content.Context;

import cn.jpush.android.service.ServiceInterface;

// Reports how long the app's pages were shown (JPushInterface.onResume/onPause).
public final class StatisticsHelper {
    private StatisticsHelper() {
    }

    public static void report(Context context) {
        // Taking the time clears it, so each millisecond is reported at most once; a total of zero
        // sends nothing.
        long shown = AppStateHelper.takeShownTime(context);
        if (shown > 0L) {
            ServiceInterface.sendRequest(context, 11, "content", "shown:" + shown);
        }
    }
}
