package cn.jpush.protocol;

import cn.jpush.proto.messages.CountPayload;
import com.google.gson.annotations.Expose;

// Tells how many messages were received: a Packet of type 4 holding a CountPayload.
public class CountBody extends Payload {
    @Expose
    int count;

    /**
     * count stays 0 unless set, so an empty body reports zero messages.
     */
    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(4, 0, expireTime, tag, CountPayload.newBuilder().setCount(count).build());
    }
}
