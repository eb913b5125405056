/*
 * Sends a one-off login event through the push connection as request type 35, its value "login:"
 * followed by the current time in milliseconds.
 */
package cn.jpush.android.util;

import android.content.Context;

import cn.jpush.android.PreferenceHelper;
import cn.jpush.android.service.ServiceInterface;

// Reports a login to the push server, once.
public final class LoginReporter {
    private LoginReporter() {
    }

    public static void report(Context context) {
        // Turned off before the request is sent, whatever becomes of the request.
        PreferenceHelper.setLoginReportEnabled(false);
        ServiceInterface.sendRequest(context, 35, "event", "login:" + System.currentTimeMillis());
    }
}
