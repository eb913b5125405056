package cn.jpush.protocol;

import cn.jpush.proto.messages.LoginPayload;
import com.google.gson.annotations.Expose;

// Logs a registered user in: a Packet of type 2 holding a LoginPayload.
public class LoginBody extends Payload {
    @Expose
    long userId;
    @Expose
    String password = "";

    /**
     * Both fields go into one packet; unset, they are 0 and an empty password.
     */
    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(2, 0, expireTime, tag, LoginPayload.newBuilder().setUserId(userId).setPassword(password).build());
    }
}
