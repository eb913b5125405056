package cn.jpush.android.service;

import cn.jpush.proto.messages.PingPayload;
import cn.jpush.protocol.Packet;

// The frames the push service writes by itself.
public final class PushProtocol {
    private PushProtocol() {
    }

    // The heartbeat: a Packet of type 31, its data "userId:sessionId:imLoginFlag".
    public static void sendHeartbeat(long connectionId, Long userId, int sessionId, long sequence, short imLoginFlag) {
        // Dropped when the id is not the current connection's, so a timer from an old connection
        // writes nothing on a new one.
        if (connectionId == ConnectionWorker.connectionId.get()) {
            // User 42, session 7 and flag 1 give "42:7:1". A null userId gives "null:7:1".
            ConnectionWorker.write(new Packet(31, 0, System.currentTimeMillis(), userId + ":" + sessionId + ":" + imLoginFlag,
                    PingPayload.newBuilder().setSequence(sequence).build()).toProto());
        }
    }
}
