package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// The push service's repeating alarm: wakes it with its heartbeat action.
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only wakes the service with this action and extra; the work happens in PushService.
        context.startService(new Intent(context, PushService.class).setAction(PushService.STRINGS[53])
                .putExtra(PushService.STRINGS[54], 0));
    }
}
