package cn.jpush.android.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.data.PushEntity;

// Shows a download's progress, end and failure on the main thread: arg1 is the notification's id, arg2 the percent or the status.
final class NotifyHandler extends Handler {
    static final int PROGRESS = 0;
    static final int FINISHED = 1;
    static final int FAILED = 2;
    private final DownloadService service;

    NotifyHandler(DownloadService service) {
        // Handles messages on the main thread whatever thread sent them.
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        PushEntity data = (PushEntity) msg.obj;
        if (msg.what == PROGRESS) {
            service.showProgressNotification(data, msg.arg1, msg.arg2, 100L);
        } else if (msg.what == FINISHED) {
            // Clears the progress notification under the same id before the finished entity is
            // handled.
            service.notificationManager.cancel(msg.arg1);
            DownloadService.onDownloadFinished(service, data);
        } else {
            // Any what besides PROGRESS and FINISHED is treated as a failure, with arg2 holding
            // the Downloader status.
            DownloadService.showResultNotification(service, msg.arg1, data, msg.arg2);
        }
    }
}
