package cn.jpush.protocol;

import cn.jpush.proto.messages.AlarmPayload;
import com.google.gson.annotations.Expose;

// Sets the heartbeat interval: a Packet of type 33 holding a AlarmPayload.
public class AlarmBody extends Payload {
    @Expose
    int interval;

    @Override
    Packet newPacket(long expireTime, String tag) {
        // expireTime and tag pass through unchanged.
        return new Packet(33, 0, expireTime, tag, AlarmPayload.newBuilder().setInterval(interval).build());
    }
}
