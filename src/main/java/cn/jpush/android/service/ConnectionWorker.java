/*
 * Runs one push connection on its own thread, from socket open to close. run gives the attempt a
 * fresh id, registers with a type 1 frame when asked or when no user id is kept, logs in with a
 * type 2 frame and then forwards incoming frames until a type 23 frame or an error. Results go to
 * the service's Handler as messages carrying that id, and every exit ends in stop, clearing
 * connectionId only if it is still this attempt's, and a DISCONNECTED message. Outgoing frames,
 * from this thread or others, pass through the static write, which uses whichever worker is
 * current.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

import cn.jpush.android.JPushConfig;
import cn.jpush.android.PreferenceHelper;
import cn.jpush.android.util.Logger;
import cn.jpush.proto.messages.AckPayload;
import cn.jpush.proto.messages.Frame;
import cn.jpush.proto.messages.ConnectPayload;
import cn.jpush.proto.messages.LoginPayload;
import cn.jpush.proto.messages.PushPayload;
import cn.jpush.proto.messages.ResponsePayload;
import cn.jpush.protocol.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import com.google.protobuf.MessageLite;

// The push connection to the server JPushConfig.server names. Each frame goes as its length, then its bytes.
// Registers when nothing is kept to log in with, logs in, then hands on what the server sends until it closes.
public class ConnectionWorker implements Runnable {
    /**
     * Appended to the package name, and the broadcast is limited to that package.
     */
    public static final String ACTION_MESSAGE = ".PUSH_MESSAGE";
    // Whether a frame is being written.
    public static final AtomicBoolean sending = new AtomicBoolean();
    // The open connection's id, 0 without one.
    public static final AtomicLong connectionId = new AtomicLong();
    /**
     * Starts at 0 and is incremented before use, so every attempt gets a distinct id from 1 and 0
     * can mean no connection.
     */
    private static final AtomicLong lastId = new AtomicLong();
    // The worker whose connection is open.
    private static volatile ConnectionWorker current;
    private final Context context;
    private final Handler handler;
    private final boolean register;
    /**
     * Volatile so that stop called from another thread sees the socket this thread opened.
     */
    private volatile Socket socket;
    private DataOutputStream out;

    // register: register again even when a login is kept.
    public ConnectionWorker(Context context, Handler handler, boolean register) {
        this.context = context;
        this.handler = handler;
        this.register = register;
    }

    @Override
    public void run() {
        long id = lastId.incrementAndGet();
        // connectionId is nonzero from here on, even while the socket is still being opened.
        connectionId.set(id);
        try {
            // Expects "host:port"; a null server, a missing port or a bad number throws, and the
            // catch below ends the attempt.
            String[] address = JPushConfig.server.split(":");
            socket = new Socket(address[0], Integer.parseInt(address[1]));
            DataInputStream in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            // Published only after both streams exist, so write never finds a current worker
            // without an output stream.
            current = this;
            if (register || PreferenceHelper.getUserId() == null) {
                // String.valueOf turns a null ANDROID_ID into the text "null".
                String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                write(frame(1, ConnectPayload.newBuilder().setDeviceId(String.valueOf(deviceId)).build()));
                LoginPayload given = read(in).getBody().getLogin();
                // Saved before the login frame is built, so the login below reads the values just
                // given.
                PreferenceHelper.saveLogin(given.getUserId(), given.getPassword(), JPushConfig.appKey);
            }
            write(frame(2, LoginPayload.newBuilder().setUserId(PreferenceHelper.getUserId())
                    .setPassword(PreferenceHelper.getPassword()).build()));
            ResponsePayload answer = read(in).getBody().getResponse();
            if (answer.getCode() != 0) {
                // The return still runs the finally block, so LOGIN_FAILED is followed by a close
                // and DISCONNECTED.
                handler.obtainMessage(ServiceHandler.LOGIN_FAILED, answer.getCode(), 0, id).sendToTarget();
                return;
            }
            // The server names the session in the answer's message.
            PreferenceHelper.setSessionId(Integer.parseInt(answer.getMessage()));
            PreferenceHelper.setLoginReportEnabled(true);
            handler.obtainMessage(ServiceHandler.LOGIN_SUCCEEDED, id).sendToTarget();
            // Each read blocks for the next frame; a closed stream throws EOFException, which also
            // ends the loop.
            for (Frame frame = read(in); frame.getHeader().getType() != 23; frame = read(in)) {
                handOn(frame, id);
            }
        } catch (Exception e) {
            Logger.w("ConnectionWorker", String.valueOf(e));
        } finally {
            stop();
            // compareAndSet leaves the id alone when a newer attempt has already replaced it.
            connectionId.compareAndSet(id, 0L);
            handler.obtainMessage(ServiceHandler.DISCONNECTED, id).sendToTarget();
        }
    }

    private void handOn(Frame frame, long id) {
        switch (frame.getHeader().getType()) {
            case 31:
                handler.obtainMessage(ServiceHandler.HEARTBEAT_ACK, id).sendToTarget();
                break;
            case 10:
                // arg1 carries the server's code and obj the request id from the frame's meta.
                handler.obtainMessage(ServiceHandler.RESULT, frame.getBody().getResult().getCode(), 0,
                        frame.getBody().getMeta().getRequestId()).sendToTarget();
                break;
            case 18:
                PushPayload push = frame.getBody().getPush();
                // Acknowledged before the broadcast; a failed write returns false and the
                // broadcast still goes out.
                write(frame(19, AckPayload.newBuilder().setMsgId(push.getMsgId()).build()));
                String pkg = context.getPackageName();
                context.sendBroadcast(new Intent(pkg + ACTION_MESSAGE).setPackage(pkg)
                        .putExtra("msgId", push.getMsgId()).putExtra("content", push.getContent()));
                break;
            default:
                break;
        }
    }

    private static Frame frame(int type, MessageLite body) {
        // Every frame carries the send time and the app key, with 0 in the second field.
        return new Packet(type, 0, System.currentTimeMillis(), JPushConfig.appKey, body).toProto();
    }

    private static Frame read(DataInputStream in) throws IOException {
        // The length is a 4-byte big-endian int, and readFully blocks until that many bytes arrive
        // or throws at end of stream.
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return Frame.parseFrom(bytes);
    }

    // Writes the frame on the open connection; false without one or when it fails.
    static synchronized boolean write(Frame frame) {
        // Read once into a local so that a concurrent stop clearing current cannot change the
        // worker mid-write; the class-wide lock keeps frames from interleaving.
        ConnectionWorker worker = current;
        if (worker == null) {
            return false;
        }
        // True only while a write is in progress; the finally resets it after a failure too.
        sending.set(true);
        try {
            byte[] bytes = frame.toByteArray();
            worker.out.writeInt(bytes.length);
            worker.out.write(bytes);
            worker.out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            sending.set(false);
        }
    }

    public void stop() {
        // Clears current only when it is this worker, so stopping an old worker leaves a newer
        // connection in place.
        if (current == this) {
            current = null;
        }
        try {
            // Null when the socket was never created, for example after a bad server address.
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
            // closed in any case
        }
    }
}
