/*
 * Forwards the content extra of an incoming broadcast to the home screen as a
 * MESSAGE_RECEIVED_ACTION broadcast. It does so only while HomeActivity.isForeground is true;
 * otherwise the message goes nowhere from here.
 */
package com.sollevik.etdxsp.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollevik.etdxsp.activity.HomeActivity;

/**
 * 推送的消息: 首页在前台时交给首页
 */
public class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (HomeActivity.isForeground) {
			Intent msgIntent = new Intent(HomeActivity.MESSAGE_RECEIVED_ACTION);
			msgIntent.putExtra(HomeActivity.KEY_MESSAGE, intent.getStringExtra("content"));
			context.sendBroadcast(msgIntent);
		}
	}
}
