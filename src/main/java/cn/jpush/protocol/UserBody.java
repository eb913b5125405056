package cn.jpush.protocol;

import cn.jpush.proto.messages.UserPayload;
import com.google.gson.annotations.Expose;

// Asks for a user's data: a Packet of type 6 holding a UserPayload.
public class UserBody extends Payload {
    @Expose
    long userId;

    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(6, 0, expireTime, tag, UserPayload.newBuilder().setUserId(userId).build());
    }
}
