package cn.jpush.protocol;

import cn.jpush.proto.messages.TagPayload;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

// Sets the tags of this device: a Packet of type 32 holding a TagPayload.
public class TagBody extends Payload {
    /**
     * Starts as an empty list, so a body with no tags added sends a packet with none.
     */
    @Expose
    List<String> tags = new ArrayList<String>();

    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(32, 0, expireTime, tag, TagPayload.newBuilder().addAllTags(tags).build());
    }
}
