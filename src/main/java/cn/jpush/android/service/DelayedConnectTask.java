package cn.jpush.android.service;

import android.os.SystemClock;

// After the delay (in seconds), asks the push service to connect.
class DelayedConnectTask implements Runnable {
    private final PushService service;
    private final long delay;

    DelayedConnectTask(PushService service, long delay) {
        this.service = service;
        this.delay = delay;
    }

    @Override
    public void run() {
        // Blocks the calling thread for the whole delay, so run it off the main thread. A delay of
        // 5 sleeps 5000 ms.
        SystemClock.sleep(delay * 1000L);
        // ServiceHandler turns 1011 into tryConnect().
        service.handler.sendEmptyMessage(1011);
    }
}
