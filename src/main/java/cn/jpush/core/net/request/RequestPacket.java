package cn.jpush.core.net.request;

import cn.jpush.proto.messages.Frame;
import cn.jpush.proto.messages.Meta;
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

    // The frame to write: the packet's, with the request id in its meta for the result to come back under.
    public final Frame toFrame() {
        // Builds a new frame on every call, so each resend carries the same id.
        Frame frame = packet.toProto();
        // Replaces any meta the packet already carried.
        return frame.toBuilder().setBody(frame.getBody().toBuilder().setMeta(Meta.newBuilder().setRequestId(requestId))).build();
    }
}
