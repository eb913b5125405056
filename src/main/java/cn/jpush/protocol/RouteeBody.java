package cn.jpush.protocol;

import cn.jpush.proto.messages.RouteePayload;
import com.google.gson.annotations.Expose;

// Asks for the address to connect to: a Packet of type 8 holding a RouteePayload.
public class RouteeBody extends Payload {
    /**
     * Defaults to empty, so an unset body asks with an empty address.
     */
    @Expose
    String address = "";

    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(8, 0, expireTime, tag, RouteePayload.newBuilder().setAddress(address).build());
    }
}
