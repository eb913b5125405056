package cn.jpush.protocol;

import cn.jpush.proto.messages.ResultPayload;
import com.google.gson.annotations.Expose;

// Tells the result of a request: a Packet of type 10 holding a ResultPayload.
public class ResultBody extends Payload {
    /**
     * Stays 0 unless set, so an unset body reports result code 0.
     */
    @Expose
    int code;

    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(10, 0, expireTime, tag, ResultPayload.newBuilder().setCode(code).build());
    }
}
