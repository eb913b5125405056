package cn.jpush.protocol;

import cn.jpush.proto.messages.TokenPayload;
import com.google.gson.annotations.Expose;

// Hands the device's token to the server: a Packet of type 5 holding a TokenPayload.
public class TokenBody extends Payload {
    @Expose
    String token = "";

    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(5, 0, expireTime, tag, TokenPayload.newBuilder().setToken(token).build());
    }
}
