package cn.jpush.protocol;

import cn.jpush.proto.messages.PushPayload;
import com.google.gson.annotations.Expose;

// A pushed message: a Packet of type 18 holding a PushPayload.
public class PushBody extends Payload {
    @Expose
    long msgId;
    @Expose
    String content = "";

    /**
     * Both fields go into one packet; unset, they are id 0 and empty content.
     */
    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(18, 0, expireTime, tag, PushPayload.newBuilder().setMsgId(msgId).setContent(content).build());
    }
}
