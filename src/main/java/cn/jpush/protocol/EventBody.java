package cn.jpush.protocol;

import cn.jpush.proto.messages.EventPayload;
import com.google.gson.annotations.Expose;

// Reports an event: a Packet of type 35 holding a EventPayload.
public class EventBody extends Payload {
    /**
     * Defaults to empty, so an unset body reports an empty event string.
     */
    @Expose
    String event = "";

    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(35, 0, expireTime, tag, EventPayload.newBuilder().setEvent(event).build());
    }
}
