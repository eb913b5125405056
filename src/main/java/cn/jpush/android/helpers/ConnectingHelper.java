package cn.jpush.android.helpers;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.JPushConfig;
import cn.jpush.android.service.ConnectionChangeType;

// Tells the app when the push connection comes and goes.
public final class ConnectingHelper {
    public static final String ACTION_CONNECTION = ".PUSH_CONNECTION";

    private ConnectingHelper() {
    }

    public static void sendConnectionChanged(Context context, ConnectionChangeType type) {
        // Set before the broadcast, so a receiver reading JPushConfig.state already sees the new
        // state.
        JPushConfig.state = type;
        String pkg = context.getPackageName();
        // The action is the package name plus the suffix, and setPackage keeps delivery within
        // this app.
        context.sendBroadcast(new Intent(pkg + ACTION_CONNECTION).setPackage(pkg).putExtra("change", type.name()));
    }

    // 1 while an instant-messaging user is logged in; this app has none.
    public static short getIMLoginFlag() {
        return 0;
    }
}
