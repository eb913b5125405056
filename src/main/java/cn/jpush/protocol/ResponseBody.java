package cn.jpush.protocol;

import cn.jpush.proto.messages.ResponsePayload;
import com.google.gson.annotations.Expose;

// Answers the server: a Packet of type 9 holding a ResponsePayload.
public class ResponseBody extends Payload {
    @Expose
    int code;
    @Expose
    String message = "";

    /**
     * Code and message travel together; unset, they are 0 and an empty string.
     */
    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(9, 0, expireTime, tag, ResponsePayload.newBuilder().setCode(code).setMessage(message).build());
    }
}
