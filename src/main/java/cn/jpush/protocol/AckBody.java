package cn.jpush.protocol;

import cn.jpush.proto.messages.AckPayload;
import com.google.gson.annotations.Expose;

// Acknowledges a pushed message: a Packet of type 19 holding a AckPayload.
public class AckBody extends Payload {
    @Expose
    long msgId;

    @Override
    Packet newPacket(long expireTime, String tag) {
        // expireTime and tag pass through unchanged.
        return new Packet(19, 0, expireTime, tag, AckPayload.newBuilder().setMsgId(msgId).build());
    }
}
