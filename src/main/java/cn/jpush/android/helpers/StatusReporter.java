package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

// Reports what became of a pushed message (a status code) to the push server.
public final class StatusReporter {
    private StatusReporter() {
    }

    public static void report(String msgId, int status, Context context) {
        try {
            // The time is in whole seconds since the epoch. Like every report, it waits for a
            // connection and replaces one still waiting.
            MessageHelper.sendReport(context, new JSONObject().put("msgId", msgId).put("status", status)
                    .put("time", System.currentTimeMillis() / 1000).toString());
        } catch (JSONException e) {
            Logger.stackTrace();
        }
    }
}
