package cn.jpush.android.service;

// a: connected, b: disconnected.
public enum ConnectionChangeType {
    /**
     * name() is the string ConnectingHelper broadcasts, so renaming the constants changes what
     * receivers get.
     */
    a,
    b
}
