package cn.jpush.android.data;

import java.io.Serializable;

// A notification the app asks to be shown at a given time.
public class JPushLocalNotification implements Serializable {
    /**
     * Kept fixed so that stored copies still deserialize after compatible changes.
     */
    private static final long serialVersionUID = 1L;
    public long notificationId;
    // When it is due, in milliseconds since the epoch.
    public long broadcastTime;
    public String title;
    public String content;
}
