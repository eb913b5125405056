package cn.jpush.protocol;

import cn.jpush.proto.messages.SyncPayload;
import com.google.gson.annotations.Expose;

// Asks for the messages after the given one: a Packet of type 3 holding a SyncPayload.
public class SyncBody extends Payload {
    /**
     * Stays 0 unless set, so an unset body asks for everything after id 0.
     */
    @Expose
    long msgId;

    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(3, 0, expireTime, tag, SyncPayload.newBuilder().setMsgId(msgId).build());
    }
}
