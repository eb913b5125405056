package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.PreferenceHelper;
import cn.jpush.android.service.ConnectionWorker;
import cn.jpush.android.service.ServiceInterface;

// Sends the SDK's settings and the app's reports to the push server.
public final class MessageHelper {
    private MessageHelper() {
    }

    // save: remember that the settings were reported.
    public static void reportSettings(Context context, boolean save, String serviceKey, boolean debug, boolean secure) {
        if (save) {
            PreferenceHelper.setSettingsReported(context);
        }
        // Sent as type 34, with the three values joined by commas, e.g. "key,true,false".
        ServiceInterface.sendRequest(context, 34, "config", serviceKey + "," + debug + "," + secure);
    }

    // Keeps the report (null: none new) until the service is connected, then sends the kept one.
    public static void sendReport(Context context, String report) {
        if (report != null) {
            // Only one report is kept, so a new one replaces any still unsent.
            PreferenceHelper.setPendingReport(report);
        }
        if (ConnectionWorker.connectionId.get() != 0L && PreferenceHelper.isPendingReport()) {
            ServiceInterface.sendRequest(context, 11, "content", PreferenceHelper.getPendingReport());
            // Cleared once it is handed to sendRequest. The outcome of the request isn't checked
            // here.
            PreferenceHelper.setPendingReport(null);
        }
    }
}
