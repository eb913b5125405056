package cn.jpush.core.net.request;

import cn.jpush.protocol.Packet;

// A request to the push server: the Packet to send, under the id its answer comes back with.
public class RequestPacket {
    private final long requestId;
    private final Packet packet;

    public RequestPacket(long requestId, Packet packet) {
        this.requestId = requestId;
        this.packet = packet;
    }

    public final long getRequestId() {
        return requestId;
    }

    public final Packet getPacket() {
        return packet;
    }
}
