package cn.jpush.core.net.util;

import android.util.Log;

// Writes the protocol's lines to the log.
public final class ProtocolLog {
    private ProtocolLog() {
    }

    public static void log(String line) {
        // Always at info level under a fixed tag. Logger's forms do not govern this.
        Log.i("JPush", line);
    }
}
