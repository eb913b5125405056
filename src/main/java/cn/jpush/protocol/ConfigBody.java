package cn.jpush.protocol;

import cn.jpush.proto.messages.ConfigPayload;
import com.google.gson.annotations.Expose;

// Sends the connection's settings: a Packet of type 34 holding a ConfigPayload.
public class ConfigBody extends Payload {
    /**
     * Defaults to empty, so an unset body sends an empty config string.
     */
    @Expose
    String config = "";

    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(34, 0, expireTime, tag, ConfigPayload.newBuilder().setConfig(config).build());
    }
}
