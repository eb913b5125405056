/*
 * Runs a long-lived background service that keeps one network connection open, logs in over it,
 * keeps it alive with heartbeats and sends requests that arrive as intents. onCreate sets up the
 * handler, the worker thread and a repeating alarm. onStartCommand compares each intent's action
 * against entries of STRINGS and routes it to connect, stop, send or settings code. connect() runs
 * a ConnectionWorker on a fresh single-thread executor, and a nonzero
 * ConnectionWorker.connectionId means a connection exists. The static callbacks take the service
 * as their first argument and update the shared fields loggedIn, reconnectCount, heartbeatFailures
 * and lastHeartbeatTime, which decide when handler messages 1005, 1011 and 1022 are posted or
 * removed.
 */
package cn.jpush.android.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import cn.jpush.android.JPushConfig;
import cn.jpush.android.PreferenceHelper;
import cn.jpush.android.PushBinder;
import cn.jpush.android.api.NotificationApi;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.helpers.ConnectingHelper;
import cn.jpush.android.helpers.IdCounter;
import cn.jpush.android.helpers.LocalBinder;
import cn.jpush.android.helpers.MessageHelper;
import cn.jpush.android.util.AppStateHelper;
import cn.jpush.android.util.DeviceHelper;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.LoginReporter;
import cn.jpush.android.util.ReportHelper;
import cn.jpush.android.util.StatisticsHelper;
import cn.jpush.android.util.StringUtil;
import cn.jpush.core.net.request.RequestPacket;
import cn.jpush.protocol.core.packets.TimedRequest;
import cn.jpush.protocol.Payload;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/***********************************************************
 * 主服务，维护一个socket连接，利用该连接发送处理通知。
 ***********************************************************/
public class PushService extends Service {
    /**
     * Holds the id of the thread that ran onCreate, which for a service is the thread its
     * lifecycle callbacks run on.
     */
    public static long mainThreadId;
    /**
     * Filled once by the static block. Entries are looked up by fixed index as log tags (index 0
     * throughout), action names and extras keys, so the order of the table must not change.
     */
    static final String[] STRINGS;
    /**
     * Passed to MessageHelper.reportSettings together with isDebug and isSecure from
     * onHeartbeatAck.
     */
    public static String serviceKey;
    public static boolean isSecure;
    public static boolean isDebug;
    /**
     * Created only in onCreate when initialisation succeeds and the device check passes, so it can
     * be null; sendRequest, onConnectFailed, onDisconnected and onDestroy check for that.
     */
    WorkerThread workerThread;
    /**
     * Replaced on every connect(); the previous executor is shut down first so at most one
     * ConnectionWorker is running.
     */
    ExecutorService executor;
    ConnectionWorker connectionTask;
    ServiceHandler handler;
    /**
     * When false, onStartCommand ignores the intent and posts message 1003 instead.
     */
    private boolean isEnabled = true;
    /**
     * Set by onLoginSucceeded and cleared by onDisconnected. Together with connectionId it
     * separates "logging in" from "logged in".
     */
    boolean loggedIn = false;
    /**
     * Exponent of the reconnect backoff. It is reset on successful login and incremented after
     * every disconnect, even when no reconnect gets scheduled.
     */
    int reconnectCount = 0;
    /**
     * Counts heartbeat timeouts since the last ack or login; isHeartbeatLost reports true from two
     * on.
     */
    int heartbeatFailures = 0;
    /**
     * Time of the last accepted heartbeat ack. A non-forced sendHeartbeat does nothing until 30 s
     * have passed since it.
     */
    long lastHeartbeatTime = 0L;
    private PushBinder binder = null;

    static {
        // The array length fixes the valid indices of STRINGS at 0 to 75, and the code below uses
        // indices up to 75.
        String[] encoded = new String[] {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        STRINGS = decoded;
        serviceKey = decode("");
        isSecure = false;
        isDebug = false;
    }

    // Each character is XOR-ed with a five-step repeating key.
    private static String decode(String encoded) {
        // The key for each position is chosen by i % 5, so the same position always gets the same
        // key, and applying decode twice gives back the input. The result is interned, so equal
        // decoded strings share one instance.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 16;
                    break;
                case 1:
                    key = 104;
                    break;
                case 2:
                    key = 91;
                    break;
                case 3:
                    key = 52;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Used when a connection may be needed. It does nothing while a login is in progress, or while
     * logged in with a healthy heartbeat. Otherwise it removes pending reconnect (1011) and
     * heartbeat (1005) messages so they cannot fire against the new attempt, then connects.
     */
    final void tryConnect() {
        Logger.v(STRINGS[0], STRINGS[75]);
        if (isLoggingIn()) {
            Logger.d(STRINGS[0], STRINGS[74]);
            return;
        }
        if (loggedIn && !isHeartbeatLost()) {
            Logger.d(STRINGS[0], STRINGS[73]);
            return;
        }
        handler.removeMessages(1011);
        handler.removeMessages(1005);
        connect();
    }

    /**
     * Each call starts a new thread. It is called with 0 from onCreate and with 3600 after every
     * accepted heartbeat ack.
     */
    private void startDelayedTask(long delay) {
        Logger.debug();
        new Thread(new DelayedConnectTask(this, delay)).start();
    }

    /**
     * Resetting reconnectCount makes the next backoff start again at 3 s. The first heartbeat
     * message is posted 15 s after login.
     */
    static void onLoginSucceeded(PushService service, long connectionId) {
        Logger.d(STRINGS[0], new StringBuilder(STRINGS[1]).append(connectionId).toString());
        service.loggedIn = true;
        service.reconnectCount = 0;
        service.heartbeatFailures = 0;
        ConnectingHelper.sendConnectionChanged(service.getApplicationContext(), ConnectionChangeType.a);
        service.handler.sendEmptyMessageDelayed(1005, 15000L);
        service.workerThread.onConnected();
    }

    static void onLoginFailed(PushService service, long connectionId, int code) {
        Logger.d(STRINGS[0], new StringBuilder(STRINGS[71]).append(connectionId).append(STRINGS[70]).append(code).toString());
    }

    /**
     * The service argument is not used; only the executor is shut down.
     */
    static void shutdown(PushService service, ExecutorService executorService) {
        shutdownExecutor(executorService);
    }

    /**
     * A non-forced call within 30 s of the last ack falls through to the verbose log. For example,
     * with the last ack at t, a call at t+20 s sends nothing and one at t+31 s proceeds. A
     * heartbeat goes out only while logged in and while ConnectionWorker is not already sending.
     * Message 1022 is armed for 10 s only if it is not already pending, and onHeartbeatAck removes
     * it.
     */
    static void sendHeartbeat(PushService service, boolean force) {
        if (force || System.currentTimeMillis() - service.lastHeartbeatTime >= 30000L) {
            Logger.d(STRINGS[0], STRINGS[5]);
            // Removing the pending heartbeat message here keeps a second heartbeat from being
            // queued next to this one.
            service.handler.removeMessages(1005);
            if (!ConnectionWorker.sending.get() && service.loggedIn) {
                Long userId = PreferenceHelper.getUserId();
                int sessionId = PreferenceHelper.getSessionId();
                long sequence = PreferenceHelper.getHeartbeatSequence();
                short imLoginFlag = ConnectingHelper.getIMLoginFlag();
                new StringBuilder(STRINGS[7]).append(sequence).append(STRINGS[6]).append(imLoginFlag);
                Logger.debug();
                PushProtocol.sendHeartbeat(ConnectionWorker.connectionId.get(), userId, sessionId, sequence, imLoginFlag);
                if (!service.handler.hasMessages(1022)) {
                    service.handler.sendEmptyMessageDelayed(1022, 10000L);
                }
                return;
            }
        }
        Logger.verbose();
    }

    /**
     * Reached from the stop action after the connect state has been set to 1. The finally block
     * makes the teardown run even if the checks above throw: it cancels the heartbeat, broadcasts
     * change type b, stops the worker, notifies the worker thread and stops the service.
     */
    private void onConnectFailed(String str, String appKey) {
        try {
            new StringBuilder(STRINGS[65]).append(appKey);
            Logger.debug();
            if (StringUtil.isEmpty(str) || StringUtil.isEmpty(appKey)) {
                String.format(STRINGS[64], str, appKey);
                Logger.error();
            }
        } catch (Exception ignored) {
            // the service is stopped below in any case
        } finally {
            if (handler.hasMessages(1005)) {
                Logger.verbose();
                handler.removeMessages(1005);
            }
            ConnectingHelper.sendConnectionChanged(getApplicationContext(), ConnectionChangeType.b);
            if (connectionTask == null) {
                Logger.warn();
            } else {
                connectionTask.stop();
            }
            if (workerThread != null) {
                workerThread.onDisconnected();
            }
            stopSelf();
        }
    }

    /**
     * Shuts down in two stages: a graceful wait of 100 ms, then shutdownNow with another 100 ms
     * wait, so the caller can block for about 200 ms. On interruption it forces shutdown and
     * restores the thread's interrupt flag so callers still see it.
     */
    private static void shutdownExecutor(ExecutorService executorService) {
        Logger.verbose();
        if (executorService == null) {
            return;
        }
        executorService.shutdown();
        try {
            if (!executorService.awaitTermination(100L, TimeUnit.MILLISECONDS)) {
                executorService.shutdownNow();
                if (!executorService.awaitTermination(100L, TimeUnit.MILLISECONDS)) {
                    Logger.verbose();
                }
            }
        } catch (InterruptedException unused) {
            executorService.shutdownNow();
            Logger.verbose();
            Thread.currentThread().interrupt();
        }
        Logger.verbose();
    }

    /**
     * Synchronized so that two callers cannot each create an executor and start two workers. It
     * does nothing when DeviceHelper.canConnect refuses. The worker gets the handler so it can
     * report login, disconnect and ack events back to this service.
     */
    private synchronized void connect() {
        Logger.d(STRINGS[0], new StringBuilder(STRINGS[2]).append(android.os.Process.myPid()).toString());
        if (!DeviceHelper.canConnect(getApplicationContext())) {
            Logger.i(STRINGS[0], STRINGS[3]);
            return;
        }
        if (executor != null && !executor.isShutdown()) {
            Logger.debug();
            shutdownExecutor(executor);
        }
        executor = Executors.newSingleThreadExecutor();
        connectionTask = new ConnectionWorker(getApplicationContext(), handler, false);
        executor.execute(connectionTask);
    }

    /**
     * Does nothing when there is no connection id and the stored connect state is above 0, the
     * value the stop action writes. Otherwise it marks the service logged out, shuts down the
     * executor and schedules a reconnect if the device check allows one.
     */
    static void onDisconnected(PushService service, long connectionId) {
        Logger.d(STRINGS[0], new StringBuilder(STRINGS[72]).append(connectionId).toString());
        boolean stopped = PreferenceHelper.getConnectState(service.getApplicationContext()) > 0;
        if (ConnectionWorker.connectionId.get() == 0L && stopped) {
            Logger.debug();
            return;
        }
        if (service.workerThread != null) {
            service.workerThread.onDisconnected();
        }
        service.loggedIn = false;
        service.heartbeatFailures = 0;
        ConnectingHelper.sendConnectionChanged(service.getApplicationContext(), ConnectionChangeType.b);
        shutdownExecutor(service.executor);
        if (DeviceHelper.canConnect(service.getApplicationContext())) {
            service.scheduleReconnect();
        }
        // Incremented after scheduling, so the attempt just scheduled used the old exponent.
        service.reconnectCount++;
    }

    final void scheduleReconnect() {
        Logger.d(STRINGS[0], new StringBuilder(STRINGS[15]).append(this.reconnectCount).toString());
        int networkType = DeviceHelper.getNetworkType(getApplicationContext());
        // The backoff doubles from 3 s: a count of 0 gives 3000 ms, 1 gives 6000 ms and 3 gives
        // 24000 ms. With a heartbeat interval of 180 the cap is 90000 ms, so a count of 5 (96000
        // ms) is cut to 90000.
        int delay = (int) (Math.pow(2.0d, this.reconnectCount) * 3.0d * 1000.0d);
        int maxDelay = (PreferenceHelper.getHeartbeatInterval() * 1000) / 2;
        if (delay > maxDelay) {
            delay = maxDelay;
        }
        // From the fifth attempt on, a reconnect is scheduled only when the network type is 1.
        // Only one 1011 message is pending at a time.
        if (this.reconnectCount >= 5 && networkType != 1) {
            Logger.debug();
        } else if (!this.handler.hasMessages(1011)) {
            Logger.d(STRINGS[0], new StringBuilder(STRINGS[16]).append(delay).toString());
            this.handler.sendEmptyMessageDelayed(1011, delay);
        } else {
            Logger.debug();
        }
    }

    /**
     * Acks carrying a connection id other than the current one are ignored, so a late reply from
     * an old connection cannot reset the state. An accepted ack clears the 10 s timeout and resets
     * the failure count, then runs the enabled report steps in order.
     */
    static void onHeartbeatAck(PushService service, long connectionId) {
        Logger.d(STRINGS[0], new StringBuilder(STRINGS[17]).append(connectionId).toString());
        if (connectionId != ConnectionWorker.connectionId.get()) {
            Logger.debug();
            return;
        }
        if (service.handler.hasMessages(1022)) {
            service.handler.removeMessages(1022);
        }
        service.lastHeartbeatTime = System.currentTimeMillis();
        service.heartbeatFailures = 0;
        LocalNotificationManager.getInstance(service.getApplicationContext()).checkPending(service.getApplicationContext());
        if (PreferenceHelper.isLoginReportEnabled()) {
            LoginReporter.report(service.getApplicationContext());
        }
        if (PreferenceHelper.isStatisticsEnabled()) {
            StatisticsHelper.report(service.getApplicationContext());
        }
        if (PreferenceHelper.isSettingsReportNeeded(service.getApplicationContext()) && PreferenceHelper.isSettingsReportEnabled()) {
            MessageHelper.reportSettings(service.getApplicationContext(), true, serviceKey, isDebug, isSecure);
        }
        if (PreferenceHelper.isPendingReport()) {
            MessageHelper.sendReport(service.getApplicationContext(), null);
        }
        if (PreferenceHelper.shouldReport(service.getApplicationContext())) {
            ReportHelper.report(service.getApplicationContext());
        }
        if (JPushConfig.delayedTaskEnabled) {
            service.startDelayedTask(3600L);
        }
    }

    /**
     * Has three outcomes. While logging in, it retries the heartbeat in 10 s. When logged out, or
     * after the second consecutive failure, it stops the worker and schedules a reconnect.
     * Otherwise it retries in 5 s. For example, while logged in the first timeout gives failures 1
     * and a retry in 5 s; the second gives 2, which is lost, so it reconnects.
     */
    static void onHeartbeatTimeout(PushService service) {
        service.heartbeatFailures++;
        Logger.d(STRINGS[0], new StringBuilder(STRINGS[68]).append(service.heartbeatFailures).toString());
        Logger.v(STRINGS[0], STRINGS[66]);
        ServiceHandler serviceHandler;
        long delay;
        if (service.isLoggingIn()) {
            Logger.d(STRINGS[0], STRINGS[67]);
            serviceHandler = service.handler;
            delay = 10000L;
        } else {
            if (!service.loggedIn || service.isHeartbeatLost()) {
                if (service.connectionTask != null) {
                    service.connectionTask.stop();
                }
                service.scheduleReconnect();
                return;
            }
            Logger.d(STRINGS[0], STRINGS[69]);
            serviceHandler = service.handler;
            delay = 5000L;
        }
        serviceHandler.sendEmptyMessageDelayed(1005, delay);
    }

    // Hands the request to the worker thread; without one, the service stops.
    private void sendRequest(RequestPacket request, int timeout) {
        if (this.workerThread == null) {
            Logger.e(STRINGS[0], STRINGS[39]);
            this.handler.sendEmptyMessageDelayed(1003, 100L);
        } else {
            this.workerThread.send(request, timeout);
        }
    }

    final boolean isHeartbeatLost() {
        // True from the second consecutive timeout on; one missed ack is tolerated.
        return this.heartbeatFailures > 1;
    }

    final boolean isLoggingIn() {
        // True when a connection exists but onLoginSucceeded has not yet run for it.
        return ConnectionWorker.connectionId.get() != 0L && !loggedIn;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug();
        return this.binder;
    }

    /**
     * The handler is created before anything that may post to it. If init or the device check
     * fails, workerThread stays null. A stored app key that is non-empty, differs from entry 13
     * and differs case-insensitively from the configured key causes stored data and app state to
     * be cleared.
     */
    @Override
    public void onCreate() {
        Logger.info();
        new StringBuilder(STRINGS[9]).append(Thread.currentThread().getId());
        Logger.verbose();
        JPushConfig.serviceRunning = true;
        this.binder = new LocalBinder(this);
        mainThreadId = Thread.currentThread().getId();
        ServiceInterface.setServiceRunning(getApplicationContext(), true);
        super.onCreate();
        this.handler = new ServiceHandler(this);
        Logger.d(STRINGS[0], STRINGS[12]);
        if (JPushConfig.init(getApplicationContext())) {
            this.isEnabled = DeviceHelper.isEnabled(getApplicationContext());
            if (!this.isEnabled) {
                Logger.w(STRINGS[0], STRINGS[10]);
            } else {
                this.workerThread = new WorkerThread(getApplicationContext(), this.handler);
                Context applicationContext = getApplicationContext();
                String storedAppKey = PreferenceHelper.getStoredAppKey();
                if (!StringUtil.isEmpty(storedAppKey) && !STRINGS[13].equals(storedAppKey) && !JPushConfig.appKey.equalsIgnoreCase(storedAppKey)) {
                    Logger.d(STRINGS[11], STRINGS[14]);
                    PreferenceHelper.clearStoredData();
                    AppStateHelper.clear(applicationContext);
                }
                DeviceHelper.onServiceCreated(getApplicationContext());
            }
        }
        Logger.verbose();
        // The stored interval is in seconds. For example, 180 gives 180000 ms, and the first alarm
        // fires one interval from now, not immediately.
        long interval = PreferenceHelper.getHeartbeatInterval() * 1000L;
        long firstTrigger = System.currentTimeMillis() + interval;
        // The repeating alarm is registered whether or not initialisation succeeded, and it
        // repeats inexactly at the heartbeat interval.
        PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
        ((AlarmManager) getSystemService(STRINGS[8])).setInexactRepeating(AlarmManager.RTC_WAKEUP, firstTrigger, interval, broadcast);
        if (JPushConfig.delayedTaskEnabled) {
            startDelayedTask(0L);
        }
    }

    @Override
    public void onDestroy() {
        // Dropping every pending handler message first keeps queued heartbeat or reconnect
        // messages from running after destruction.
        super.onDestroy();
        new StringBuilder(STRINGS[4]).append(android.os.Process.myPid());
        Logger.debug();
        JPushConfig.serviceRunning = false;
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        DeviceHelper.onServiceDestroyed(getApplicationContext());
        if (this.workerThread != null) {
            // On API 18 and later, quitSafely lets messages already due finish, while older
            // versions only have quit, which drops them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                this.workerThread.quitSafely();
            } else {
                this.workerThread.quit();
            }
        }
        // The worker is stopped only when a connection id exists; the executor is shut down only
        // if it is still live.
        if (this.connectionTask != null && ConnectionWorker.connectionId.get() != 0L) {
            this.connectionTask.stop();
        }
        if (this.executor != null && !this.executor.isShutdown()) {
            shutdownExecutor(this.executor);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every path returns 1, which is START_STICKY, so the system may restart the service after
        // killing it.
        Logger.d(STRINGS[0], new StringBuilder(STRINGS[63]).append(intent).append(STRINGS[46])
                .append(JPushConfig.state).append(STRINGS[26]).append(ConnectionWorker.connectionId.get()).toString());
        if (!this.isEnabled) {
            Logger.d(STRINGS[0], STRINGS[27]);
            this.handler.sendEmptyMessageDelayed(1003, 100L);
            return 1;
        }
        String action = null;
        Bundle extras;
        if (intent != null) {
            action = intent.getAction();
            extras = intent.getExtras();
        } else {
            extras = null;
        }
        if (extras != null) {
            new StringBuilder(STRINGS[25]).append(extras.toString());
            Logger.verbose();
        }
        // An intent needs both an action and extras; anything else falls through to the final
        // return without doing anything.
        if (action != null && extras != null) {
            Logger.d(STRINGS[0], new StringBuilder(STRINGS[19]).append(action).toString());
            if (STRINGS[36].equals(action)) {
                String content = extras.getString(STRINGS[33]);
                int requestCode = extras.getInt(STRINGS[42]);
                // A missing content string or a request code of 0 is logged and dropped.
                if (content == null || requestCode == 0) {
                    Logger.e(STRINGS[0], STRINGS[58]);
                } else {
                    RequestPacket result = Payload.parse(content, requestCode).toResult(JPushConfig.appKey);
                    // The default timeout is 60 s; codes 3 and 4 get 300 s. Code 1 also enables
                    // push and connects before the request is sent, if ServiceInterface allows it;
                    // otherwise push is marked disabled and the request is still passed on.
                    int timeout = 60000;
                    if (requestCode == 3 || requestCode == 4) {
                        timeout = 300000;
                    }
                    if (requestCode == 1) {
                        if (ServiceInterface.isServiceAllowed(getApplicationContext())) {
                            PreferenceHelper.setPushEnabled(getApplicationContext(), true);
                            PreferenceHelper.setConnectState(getApplicationContext(), 0);
                            ServiceInterface.setServiceRunning(getApplicationContext(), true);
                            connect();
                        } else {
                            PreferenceHelper.setPushEnabled(getApplicationContext(), false);
                        }
                    }
                    sendRequest(result, timeout);
                }
            } else if (STRINGS[53].equals(action)) {
                // The lock is held for the whole branch and released at its end.
                DeviceHelper.acquireLock(this);
                // Without a connection it tries to connect. With one: an empty string extra sends
                // a heartbeat now; a nonzero delay replaces any pending 1004 with a new one and
                // drops 1005; a delay of 0 sends a heartbeat unless 1004 is already pending.
                if (ConnectionWorker.connectionId.get() == 0L) {
                    tryConnect();
                } else {
                    int alarmDelay = extras.getInt(STRINGS[54], 0);
                    if (StringUtil.isEmpty(extras.getString(STRINGS[61]))) {
                        this.handler.sendEmptyMessage(1005);
                    } else if (alarmDelay != 0) {
                        this.handler.removeMessages(1005);
                        this.handler.removeMessages(1004);
                        this.handler.sendEmptyMessageDelayed(1004, alarmDelay);
                    } else {
                        this.handler.removeMessages(1005);
                        if (!this.handler.hasMessages(1004)) {
                            this.handler.sendEmptyMessage(1005);
                        }
                    }
                }
                DeviceHelper.releaseLock();
            } else if (STRINGS[55].equals(action)) {
                DeviceHelper.acquireLock(this);
                // Only the change type named a acts. It connects when there is no connection, and
                // posts 1006 otherwise; every other value is only logged.
                String change = extras.getString(STRINGS[20]);
                if (StringUtil.isEmpty(change)) {
                    Logger.debug();
                } else if (change.equals(ConnectionChangeType.a.name())) {
                    Logger.debug();
                    if (ConnectionWorker.connectionId.get() == 0L) {
                        tryConnect();
                    } else {
                        this.handler.sendEmptyMessage(1006);
                    }
                } else {
                    Logger.debug();
                }
                DeviceHelper.releaseLock();
            } else if (STRINGS[48].equals(action)) {
                // Writing connect state 0 makes onDisconnected treat later drops as reconnectable
                // again; connect runs only if no connection exists.
                PreferenceHelper.setConnectState(getApplicationContext(), 0);
                if (ConnectionWorker.connectionId.get() == 0L) {
                    connect();
                    return 1;
                }
                Logger.debug();
                return 1;
            } else if (STRINGS[49].equals(action)) {
                // State 1 is what onDisconnected reads as stopped, so no reconnect follows the
                // teardown in onConnectFailed.
                PreferenceHelper.setConnectState(getApplicationContext(), 1);
                onConnectFailed(extras.getString(STRINGS[18]), JPushConfig.appKey);
                return 1;
            } else if (STRINGS[30].equals(action)) {
                return 1;
            } else if (STRINGS[40].equals(action)) {
                // Both outcomes return; the extra only decides whether a debug log is written.
                if (extras.getInt(STRINGS[28], -1) == -1) {
                    return 1;
                }
                Logger.debug();
                return 1;
            } else if (STRINGS[38].equals(action)) {
                // Connects first if needed, but the request is still handed to the worker thread
                // right away. When both strings are null, nothing is sent. Only non-null values go
                // into the JSON, which is sent with a 20 s timeout; a JSONException is logged and
                // the request is dropped.
                if (ConnectionWorker.connectionId.get() == 0L) {
                    connect();
                }
                String string3 = extras.getString(STRINGS[35]);
                String string4 = extras.getString(STRINGS[29]);
                long requestId = extras.getLong(STRINGS[60], 0L);
                if (string3 == null && string4 == null) {
                    return 1;
                }
                JSONObject json = new JSONObject();
                try {
                    if (string3 != null) {
                        json.put(STRINGS[35], string3);
                    }
                    if (string4 != null) {
                        json.put(STRINGS[29], string4);
                    }
                    sendRequest(new TimedRequest(requestId, JPushConfig.appKey, json.toString()), 20000);
                    return 1;
                } catch (JSONException e) {
                    new StringBuilder(STRINGS[21]).append(e.getMessage());
                    Logger.warn();
                    return 1;
                }
            } else if (STRINGS[47].equals(action)) {
                PreferenceHelper.setConnectState(getApplicationContext(), 0);
                if (ConnectionWorker.connectionId.get() == 0L) {
                    connect();
                    return 1;
                }
                Logger.debug();
                return 1;
            } else if (STRINGS[52].equals(action) || STRINGS[24].equals(action)) {
                return 1;
            } else if (STRINGS[56].equals(action)) {
                // Each setting type stores or applies one value from the extras; unknown types are
                // ignored.
                int type = extras.getInt(STRINGS[57]);
                new StringBuilder(STRINGS[45]).append(type);
                Logger.verbose();
                switch (type) {
                    case 1:
                        PreferenceHelper.saveBinding(getApplicationContext(), extras.getString(STRINGS[41]), extras.getString(STRINGS[43]));
                        return 1;
                    case 2:
                        // When the new limit is below the current count, the excess oldest
                        // notifications are removed first. For example, limit 5 with 8 tracked
                        // removes 3, then limit 5 is stored.
                        int limit = extras.getInt(STRINGS[32]);
                        int count = IdCounter.count();
                        if (limit < count) {
                            int excess = count - limit;
                            new StringBuilder(STRINGS[22]).append(excess);
                            Logger.verbose();
                            NotificationApi.removeOldest(getApplicationContext(), excess);
                        }
                        PreferenceHelper.setNotificationLimit(getApplicationContext(), limit);
                        return 1;
                    case 3:
                        PreferenceHelper.saveTags(getApplicationContext(), extras.getString(STRINGS[62]));
                        return 1;
                    case 4:
                        PreferenceHelper.saveAlias(getApplicationContext(), extras.getString(STRINGS[59]));
                        return 1;
                    case 5:
                        PreferenceHelper.setPushEnabled(getApplicationContext(), extras.getBoolean(STRINGS[31]));
                        return 1;
                    case 6:
                        JPushLocalNotification notification = (JPushLocalNotification) extras.getSerializable(STRINGS[23]);
                        LocalNotificationManager.getInstance(getApplicationContext()).add(getApplicationContext(), notification);
                        return 1;
                    case 7:
                        LocalNotificationManager.getInstance(getApplicationContext()).remove(getApplicationContext(), extras.getLong(STRINGS[50]));
                        return 1;
                    case 8:
                        LocalNotificationManager.getInstance(getApplicationContext()).clear(getApplicationContext());
                        return 1;
                    case 9:
                        // Adds the id if it is not already tracked. If the count then exceeds the
                        // stored limit, the oldest id is polled and its notification cancelled,
                        // unless the polled id is 0. For example, limit 5 with a sixth id cancels
                        // the oldest one.
                        int notificationId = extras.getInt(STRINGS[51]);
                        if (!IdCounter.contains(notificationId)) {
                            IdCounter.add(notificationId);
                        }
                        if (IdCounter.count() > PreferenceHelper.getNotificationLimit(getApplicationContext())) {
                            int oldestId = IdCounter.poll();
                            if (oldestId != 0) {
                                NotificationApi.cancel(getApplicationContext(), oldestId);
                                return 1;
                            }
                        }
                        return 1;
                    case 10:
                        NotificationApi.clearAll(getApplicationContext());
                        return 1;
                    case 11:
                        MessageHelper.sendReport(getApplicationContext(), extras.getString(STRINGS[37]));
                        return 1;
                    default:
                        return 1;
                }
            } else {
                new StringBuilder(STRINGS[44]).append(action);
                Logger.warn();
                return 1;
            }
        }
        return 1;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Logs through the error level and keeps the default unbind behaviour.
        Logger.error();
        return super.onUnbind(intent);
    }
}
