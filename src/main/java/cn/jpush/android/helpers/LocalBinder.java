package cn.jpush.android.helpers;

import cn.jpush.android.PushBinder;
import cn.jpush.android.service.PushService;

// The binder of a client in this process: it hands over the service itself.
public class LocalBinder extends PushBinder {
    /**
     * Only a client in this process can use it, since the service object itself is handed over.
     */
    private final PushService service;

    public LocalBinder(PushService service) {
        this.service = service;
    }

    public PushService getService() {
        return service;
    }
}
