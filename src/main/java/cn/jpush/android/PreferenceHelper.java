/*
 * Keeps every value the push service needs between runs in one private preferences file named
 * "jpush", read through prefs and written through a fresh editor per setter with apply, which
 * stores in the background. Getters return fixed defaults for keys never written, such as a
 * 280-second heartbeat interval, a limit of 5 notifications and push enabled. A null Context falls
 * back to JPushConfig.context, so JPushConfig.init must have run before those calls. Several
 * values pair up as flags that one side sets and another clears, such as the pending report and
 * the settings-reported mark.
 */
package cn.jpush.android;

import android.content.Context;
import android.content.SharedPreferences;

// What the push service keeps between runs. The members without a Context use the one JPushConfig.init was given.
public final class PreferenceHelper {
    /**
     * One day in milliseconds, 86,400,000, made long by the trailing L.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private PreferenceHelper() {
    }

    public static SharedPreferences prefs(Context context) {
        // When JPushConfig.init has not yet run, the fallback context is null and this call throws
        // NullPointerException.
        return (context == null ? JPushConfig.context : context).getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor edit(Context context) {
        return prefs(context).edit();
    }

    // The user id the server gave at registration, null before it.
    public static Long getUserId() {
        long userId = prefs(null).getLong("user_id", 0L);
        // 0 is both the default and the marker for not registered, so an absent id and a stored 0
        // both give null.
        return userId == 0L ? null : userId;
    }

    public static String getPassword() {
        return prefs(null).getString("password", "");
    }

    public static String getStoredAppKey() {
        return prefs(null).getString("app_key", null);
    }

    public static void saveLogin(long userId, String password, String appKey) {
        // All three values go in one editor and are applied together, so they are stored as one
        // change.
        edit(null).putLong("user_id", userId).putString("password", password).putString("app_key", appKey).apply();
    }

    public static void clearStoredData() {
        // Removes every key, so every getter returns its default afterwards, including push
        // enabled and the settings-reported mark.
        edit(null).clear().apply();
    }

    public static int getSessionId() {
        return prefs(null).getInt("session_id", 0);
    }

    public static void setSessionId(int sessionId) {
        edit(null).putInt("session_id", sessionId).apply();
    }

    // The next heartbeat's sequence number.
    public static long getHeartbeatSequence() {
        // The stored counter advances on every call whether or not the number is used; with
        // nothing stored the first call returns 1.
        long sequence = prefs(null).getLong("heartbeat_sequence", 0L) + 1;
        edit(null).putLong("heartbeat_sequence", sequence).apply();
        return sequence;
    }

    // In seconds.
    public static int getHeartbeatInterval() {
        return prefs(null).getInt("heartbeat_interval", 280);
    }

    // 0 while the push service runs, 1 once it was stopped.
    public static int getConnectState(Context context) {
        return prefs(context).getInt("connect_state", 0);
    }

    public static void setConnectState(Context context, int state) {
        edit(context).putInt("connect_state", state).apply();
    }

    public static boolean isPushEnabled(Context context) {
        return prefs(context).getBoolean("push_enabled", true);
    }

    public static void setPushEnabled(Context context, boolean enabled) {
        edit(context).putBoolean("push_enabled", enabled).apply();
    }

    // Whether a login is still to be reported.
    public static boolean isLoginReportEnabled() {
        return prefs(null).getBoolean("login_report", false);
    }

    public static void setLoginReportEnabled(boolean enabled) {
        edit(null).putBoolean("login_report", enabled).apply();
    }

    public static boolean isStatisticsEnabled() {
        return prefs(null).getBoolean("statistics", true);
    }

    public static boolean isSettingsReportNeeded(Context context) {
        // Inverted, so a report is needed until setSettingsReported has stored true.
        return !prefs(context).getBoolean("settings_reported", false);
    }

    public static void setSettingsReported(Context context) {
        edit(context).putBoolean("settings_reported", true).apply();
    }

    public static boolean isSettingsReportEnabled() {
        return prefs(null).getBoolean("settings_report", true);
    }

    // The report kept until the service is connected.
    public static String getPendingReport() {
        return prefs(null).getString("pending_report", null);
    }

    public static void setPendingReport(String report) {
        // Storing null removes the key, which is how a sent report is cleared.
        edit(null).putString("pending_report", report).apply();
    }

    public static boolean isPendingReport() {
        // True exactly when a report was stored and not yet cleared by MessageHelper.sendReport.
        return getPendingReport() != null;
    }

    // Whether a day has passed since the last device report.
    public static boolean shouldReport(Context context) {
        // With no report time stored the default 0 makes the difference the whole current time, so
        // it is true; after setReportTime(t) it turns true again at t plus 86,400,000.
        return System.currentTimeMillis() - prefs(context).getLong("report_time", 0L) >= DAY;
    }

    public static void setReportTime(Context context, long time) {
        edit(context).putLong("report_time", time).apply();
    }

    public static void saveBinding(Context context, String key, String value) {
        // Both go under fixed keys, so each call replaces the previous binding.
        edit(context).putString("binding_key", key).putString("binding_value", value).apply();
    }

    public static int getNotificationLimit(Context context) {
        return prefs(context).getInt("notification_limit", 5);
    }

    public static void setNotificationLimit(Context context, int limit) {
        edit(context).putInt("notification_limit", limit).apply();
    }

    public static void saveTags(Context context, String tags) {
        edit(context).putString("tags", tags).apply();
    }

    public static void saveAlias(Context context, String alias) {
        edit(context).putString("alias", alias).apply();
    }
}
