package cn.jpush.android.service;

import cn.jpush.android.data.PushEntity;

// Carries a download's progress, end and failure to the service's notifications, and keeps its queue.
final class DownloadCallback {
    private final DownloadService service;
    // An entity that opens on its own (silent, a file, an installed package) shows no progress.
    private final boolean autoOpen;
    private final int notifyId;
    private int percent = -1;

    DownloadCallback(DownloadService service, boolean autoOpen, int notifyId) {
        this.service = service;
        this.autoOpen = autoOpen;
        this.notifyId = notifyId;
    }

    void onProgress(PushEntity data, long current, long total) {
        // The percent is a whole number: 512 of 2048 bytes gives 25. It is 0 while the length is
        // unknown.
        int now = total > 0 ? (int) (current * 100 / total) : 0;
        // Sends a message only when the percent changes, so there is one message per step, not one
        // per 8 KB read.
        if (!autoOpen && now != percent) {
            percent = now;
            service.notifyHandler.obtainMessage(NotifyHandler.PROGRESS, notifyId, now, data).sendToTarget();
        }
    }

    void onFinished(PushEntity data) {
        // Leaves the queue before the message is posted, so the handler never finds a finished
        // entity still queued.
        DownloadService.downloadQueue.remove(data);
        service.notifyHandler.obtainMessage(NotifyHandler.FINISHED, notifyId, 0, data).sendToTarget();
    }

    // A download that may succeed later stays queued, marked to be handed on again.
    void onFailed(PushEntity data, int status) {
        // Only NETWORK and FAILED keep the entity queued and marked. CANCELLED and STORAGE drop
        // it.
        data.dispatch = Downloader.isRetryable(status);
        if (!data.dispatch) {
            DownloadService.downloadQueue.remove(data);
        }
        service.notifyHandler.obtainMessage(NotifyHandler.FAILED, notifyId, status, data).sendToTarget();
    }
}
