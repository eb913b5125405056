package cn.jpush.android.data;

// A pushed APK: where it was saved, the package it holds and what to do once it is downloaded.
public class ApkEntity extends PushEntity {
    public String apkPath;
    public String packageName;
    // The package and version that count as already installed.
    public String checkPackage;
    /**
     * A minimum: PackageHelper.isInstalled accepts this version or a later one.
     */
    public int checkVersion;
    public boolean showNotification;
    public boolean autoInstall;
    public boolean useExtraInfo;
    public String extraInfo;
}
