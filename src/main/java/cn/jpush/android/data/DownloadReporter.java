package cn.jpush.android.data;

import android.content.Context;

import cn.jpush.android.helpers.MessageHelper;
import cn.jpush.android.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

// Reports a finished APK download: the message, the package the file holds and the extra information.
public final class DownloadReporter {
    private DownloadReporter() {
    }

    public static void report(Context context, PushEntity entity, String packageName, String extra) {
        try {
            // Goes through MessageHelper.sendReport, so it waits until a connection is up and
            // replaces any report still waiting.
            MessageHelper.sendReport(context, new JSONObject().put("msgId", entity.msgId)
                    .put("package", packageName).put("extra", extra).toString());
        } catch (JSONException e) {
            Logger.stackTrace();
        }
    }
}
