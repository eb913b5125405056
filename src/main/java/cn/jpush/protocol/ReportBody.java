package cn.jpush.protocol;

import cn.jpush.proto.messages.ReportPayload;
import com.google.gson.annotations.Expose;

// Sends a report: a Packet of type 11 holding a ReportPayload.
public class ReportBody extends Payload {
    /**
     * Defaults to empty, so a report with nothing set sends empty content.
     */
    @Expose
    String content = "";

    @Override
    Packet newPacket(long expireTime, String tag) {
        return new Packet(11, 0, expireTime, tag, ReportPayload.newBuilder().setContent(content).build());
    }
}
