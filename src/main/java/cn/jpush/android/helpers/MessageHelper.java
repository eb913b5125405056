package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.util.Logger;

// The reports on pushed messages, on their way to the push server. Only the log here: the sending goes with PushService's connection.
public final class MessageHelper {
    private MessageHelper() {
    }

    public static void sendReport(Context context, String report) {
        Logger.d("MessageHelper", String.valueOf(report));
    }
}
