package cn.jpush.android.util;

import android.content.Context;
import android.content.SharedPreferences;

// The app's own state kept by the push SDK: how long its pages were shown, until it is reported.
public final class AppStateHelper {
    private AppStateHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_app_state", Context.MODE_PRIVATE);
    }

    public static synchronized void addShownTime(Context context, long millis) {
        // The read and the write share the class lock, so concurrent additions are not lost.
        // apply() updates the values in memory at once.
        prefs(context).edit().putLong("shown_time", prefs(context).getLong("shown_time", 0L) + millis).apply();
    }

    // The time kept, taken out.
    public static synchronized long takeShownTime(Context context) {
        long millis = prefs(context).getLong("shown_time", 0L);
        // Clears the whole file, not only shown_time.
        clear(context);
        return millis;
    }

    /**
     * Not synchronized, unlike the two methods above.
     */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
