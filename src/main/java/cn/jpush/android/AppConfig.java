package cn.jpush.android;

// The push SDK's settings for what it shows.
public final class AppConfig {
    // The icon of the SDK's notifications.
    public static int defaultIcon = android.R.drawable.sym_def_app_icon;

    private AppConfig() {
    }
}
