/*
 * Runs PushService's work on the main looper, so its steps happen one at a time in the order sent.
 * The 10xx codes are the service's own requests: stop, send a heartbeat, connect, and handle a
 * heartbeat timeout. The 200x codes carry connection events and results, with a Long in obj and,
 * for a failed login or a result, a code in arg1. Unknown codes are ignored.
 */
package cn.jpush.android.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// Runs on the main thread what PushService sends itself and what ConnectionWorker hands on.
class ServiceHandler extends Handler {
    static final int LOGIN_SUCCEEDED = 2001;
    static final int LOGIN_FAILED = 2002;
    static final int HEARTBEAT_ACK = 2003;
    static final int DISCONNECTED = 2004;
    static final int RESULT = 2005;
    private final PushService service;

    ServiceHandler(PushService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1003:
                service.stopSelf();
                break;
            case 1004:
            case 1006:
                // Codes 1004 and 1006 both send a heartbeat with true, 1005 with false.
                PushService.sendHeartbeat(service, true);
                break;
            case 1005:
                PushService.sendHeartbeat(service, false);
                break;
            case 1011:
                service.tryConnect();
                break;
            case 1022:
                PushService.onHeartbeatTimeout(service);
                break;
            case LOGIN_SUCCEEDED:
                PushService.onLoginSucceeded(service, (Long) msg.obj);
                break;
            case LOGIN_FAILED:
                PushService.onLoginFailed(service, (Long) msg.obj, msg.arg1);
                break;
            case HEARTBEAT_ACK:
                PushService.onHeartbeatAck(service, (Long) msg.obj);
                break;
            case DISCONNECTED:
                PushService.onDisconnected(service, (Long) msg.obj);
                break;
            case RESULT:
                // With no worker thread, the result is dropped and no requester hears of it.
                if (service.workerThread != null) {
                    service.workerThread.onResult((Long) msg.obj, msg.arg1);
                }
                break;
            default:
                break;
        }
    }
}
