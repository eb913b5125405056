package cn.jpush.protocol;

import cn.jpush.proto.messages.DevicePayload;
import com.google.gson.annotations.Expose;

// Reports the device's information: a Packet of type 7 holding a DevicePayload.
public class DeviceBody extends Payload {
    /**
     * Defaults to empty, so a body with no info set still sends a string.
     */
    @Expose
    String info = "";

    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(7, 0, expireTime, tag, DevicePayload.newBuilder().setInfo(info).build());
    }
}
