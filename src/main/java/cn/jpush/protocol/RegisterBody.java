package cn.jpush.protocol;

import cn.jpush.proto.messages.ConnectPayload;
import com.google.gson.annotations.Expose;

// Registers this device: a Packet of type 1 holding a ConnectPayload.
public class RegisterBody extends Payload {
    /**
     * Defaults to empty, so registering without a device id sends an empty string.
     */
    @Expose
    String deviceId = "";

    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(1, 0, expireTime, tag, ConnectPayload.newBuilder().setDeviceId(deviceId).build());
    }
}
