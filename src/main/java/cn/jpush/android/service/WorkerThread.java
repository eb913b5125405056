/*
 * Keeps request traffic on its own looper thread: send, onResult, onConnected and onDisconnected
 * only post work, so the waiting list, the timeouts and the connected flag are touched by that one
 * thread. send arms a timeout for a request with a nonzero id, then writes its frame, or queues it
 * and asks the service handler to connect (1011); onConnected flushes the queue. answer reports
 * each id once through JPushInterface.onTagAliasResult, with the server's code or 6002, whichever
 * comes first.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.core.net.request.RequestPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Writes the requests on the push connection, keeping them while it is down, and answers each requester
// with its result, or 6002 when its time runs out.
public class WorkerThread extends HandlerThread {
    private final Handler serviceHandler;
    private final Handler handler;
    private final List<RequestPacket> waiting = new ArrayList<RequestPacket>();
    private final Map<Long, Runnable> timeouts = new HashMap<Long, Runnable>();
    private boolean connected;

    public WorkerThread(Context context, Handler serviceHandler) {
        super("WorkerThread");
        this.serviceHandler = serviceHandler;
        // The thread must be started before getLooper, which waits until the looper exists.
        start();
        handler = new Handler(getLooper());
    }

    public void send(final RequestPacket request, final int timeout) {
        final long requestId = request.getRequestId();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A request with id 0 gets no timeout, so answer finds no entry for it and never
                // reports it.
                if (requestId != 0L) {
                    Runnable timedOut = new Runnable() {
                        @Override
                        public void run() {
                            answer(requestId, 6002);
                        }
                    };
                    timeouts.put(requestId, timedOut);
                    handler.postDelayed(timedOut, timeout);
                }
                // Skipped while disconnected; a failed write also queues the request, and every
                // queued send posts another 1011.
                if (!connected || !ConnectionWorker.write(request.toFrame())) {
                    waiting.add(request);
                    serviceHandler.sendEmptyMessage(1011);
                }
            }
        });
    }

    void onResult(final long requestId, final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                answer(requestId, code);
            }
        });
    }

    public void onConnected() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                // Copied and cleared first, so requests whose write fails can be added back while
                // the copy is being walked.
                List<RequestPacket> requests = new ArrayList<RequestPacket>(waiting);
                waiting.clear();
                for (RequestPacket request : requests) {
                    // connected is already true here; failed writes stay queued until the next
                    // onConnected.
                    if (!ConnectionWorker.write(request.toFrame())) {
                        waiting.add(request);
                    }
                }
            }
        });
    }

    public void onDisconnected() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connected = false;
            }
        });
    }

    private void answer(long requestId, int code) {
        // The timeout entry is removed first, so a second answer for the same id, e.g. a server
        // result after 6002, finds nothing and is ignored.
        Runnable timedOut = timeouts.remove(requestId);
        if (timedOut != null) {
            handler.removeCallbacks(timedOut);
            // Drops any queued copy, so a request already answered is not written later.
            for (Iterator<RequestPacket> it = waiting.iterator(); it.hasNext(); ) {
                if (it.next().getRequestId() == requestId) {
                    it.remove();
                }
            }
            JPushInterface.onTagAliasResult(requestId, code);
        }
    }
}
