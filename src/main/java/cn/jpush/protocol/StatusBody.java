package cn.jpush.protocol;

import cn.jpush.proto.messages.StatusPayload;
import com.google.gson.annotations.Expose;

// Reports the push status: a Packet of type 36 holding a StatusPayload.
public class StatusBody extends Payload {
    /**
     * Stays 0 unless set, so an unset body reports status 0.
     */
    @Expose
    int status;

    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(36, 0, expireTime, tag, StatusPayload.newBuilder().setStatus(status).build());
    }
}
