package cn.jpush.android.util;

import android.util.Log;

// The push SDK's log: each form with a tag and a message writes them to the platform log; the forms without them write nothing.
public final class Logger {
    private Logger() {
    }

    /**
     * These forms write at the matching platform log level with no filtering.
     */
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Empty. Calls to these forms produce no output and no error.
     */
    public static void verbose() {
    }

    public static void debug() {
    }

    public static void info() {
    }

    public static void warn() {
    }

    public static void error() {
    }

    public static void stackTrace() {
    }
}
