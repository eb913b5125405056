package cn.jpush.protocol.core.packets;

import cn.jpush.core.net.request.RequestPacket;
import cn.jpush.proto.messages.ConfigPayload;
import cn.jpush.protocol.Packet;

// The tag and alias request: its JSON as the settings of a Packet of type 34, answered within a set time.
public class TimedRequest extends RequestPacket {
    /**
     * Uses ConfigBody's type 34; the current time fills the expiry slot and appKey fills the tag.
     */
    public TimedRequest(long requestId, String appKey, String json) {
        super(requestId, new Packet(34, 0, System.currentTimeMillis(), appKey, ConfigPayload.newBuilder().setConfig(json).build()));
    }
}
