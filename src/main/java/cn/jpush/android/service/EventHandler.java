package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// Tells the user why a download could not start. Message 0: there is no storage to write it to.
final class EventHandler extends Handler {
    private final Context context;

    EventHandler(DownloadService service, Context context) {
        // Uses the service's main looper, so the toast is shown from the UI thread.
        super(service.getMainLooper());
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what is ignored.
        if (msg.what == 0) {
            Toast.makeText(context, DownloadService.strings[2], Toast.LENGTH_LONG).show();
        }
    }
}
