package cn.jpush.android;

import android.os.Binder;

// What PushService hands to the clients that bind to it.
public abstract class PushBinder extends Binder {
}
