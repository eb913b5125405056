package cn.jpush.protocol;

import cn.jpush.proto.messages.PingPayload;
import com.google.gson.annotations.Expose;

// The heartbeat: a Packet of type 31 holding a PingPayload.
public class PingBody extends Payload {
    /**
     * Stays 0 unless set, so heartbeats built without a sequence all carry 0.
     */
    @Expose
    long sequence;

    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(31, 0, expireTime, tag, PingPayload.newBuilder().setSequence(sequence).build());
    }
}
