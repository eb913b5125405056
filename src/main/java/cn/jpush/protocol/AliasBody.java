package cn.jpush.protocol;

import cn.jpush.proto.messages.AliasPayload;
import com.google.gson.annotations.Expose;

// Sets the alias of this device: a Packet of type 12 holding a AliasPayload.
public class AliasBody extends Payload {
    /**
     * Defaults to empty, so a body with no alias set still gives setAlias a string.
     */
    @Expose
    String alias = "";

    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(12, 0, expireTime, tag, AliasPayload.newBuilder().setAlias(alias).build());
    }
}
