package cn.jpush.protocol;

import cn.jpush.proto.messages.ClosePayload;
import com.google.gson.annotations.Expose;

// Closes the connection: a Packet of type 23 holding a ClosePayload.
public class CloseBody extends Payload {
    /**
     * Defaults to empty, so a close sent without a reason still carries a string.
     */
    @Expose
    String reason = "";

    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(23, 0, expireTime, tag, ClosePayload.newBuilder().setReason(reason).build());
    }
}
