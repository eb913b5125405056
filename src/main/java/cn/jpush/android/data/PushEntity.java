package cn.jpush.android.data;

import java.io.Serializable;

// A pushed message as the SDK shows or downloads it.
public class PushEntity implements Serializable {
    /**
     * Also the basis of NotificationHelper.getNotificationId.
     */
    public String msgId;
    public String title;
    // The address of the file to download.
    public String url;
    public String action;
    public boolean autoOpen;
    public boolean silentDownload;
    public boolean notifyUser;
    // Set while a download that failed for a passing cause waits to be handed on again.
    public boolean dispatch;
    public boolean cancelled;
    public int downloadState;

    public boolean isAutoOpen() {
        return autoOpen;
    }

    public boolean isSilentDownload() {
        return silentDownload;
    }

    /**
     * isApk and isFile go by the subclass, not by a field, so a plain PushEntity is neither.
     */
    public boolean isApk() {
        return this instanceof ApkEntity;
    }

    public boolean isFile() {
        return this instanceof FileEntity;
    }
}
