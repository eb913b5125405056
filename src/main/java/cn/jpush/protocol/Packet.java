/*
 * Converts between the bytes of a protobuf Frame and an in-memory packet that holds a numeric
 * type, a version, a timestamp, text data and one typed body. The byte-array constructor parses a
 * Frame and copies the header fields. It then uses the header type to pick which payload getter of
 * the frame body fills body. toProto runs the same mapping in reverse, casting body to the payload
 * class for that type. Both switches need the same type codes, or a packet read in would lose its
 * body when written back. The second constructor builds outgoing packets directly, with version
 * fixed at 1.
 */
package cn.jpush.protocol;

import cn.jpush.core.net.util.ProtocolLog;
import cn.jpush.proto.messages.FrameBody;
import cn.jpush.proto.messages.Header;
import cn.jpush.proto.messages.Meta;
import cn.jpush.proto.messages.EventPayload;
import cn.jpush.proto.messages.AlarmPayload;
import cn.jpush.proto.messages.PingPayload;
import cn.jpush.proto.messages.GroupPayload;
import cn.jpush.proto.messages.StatusPayload;
import cn.jpush.proto.messages.ConfigPayload;
import cn.jpush.proto.messages.TagPayload;
import cn.jpush.proto.messages.ActionPayload;
import cn.jpush.proto.messages.SessionPayload;
import cn.jpush.proto.messages.ErrorPayload;
import cn.jpush.proto.messages.CountPayload;
import cn.jpush.proto.messages.SyncPayload;
import cn.jpush.proto.messages.ConnectPayload;
import cn.jpush.proto.messages.LoginPayload;
import cn.jpush.proto.messages.ClosePayload;
import cn.jpush.proto.messages.Frame;
import cn.jpush.proto.messages.TokenPayload;
import cn.jpush.proto.messages.UserPayload;
import cn.jpush.proto.messages.DevicePayload;
import cn.jpush.proto.messages.RouteePayload;
import cn.jpush.proto.messages.ResponsePayload;
import cn.jpush.proto.messages.ResultPayload;
import cn.jpush.proto.messages.ReportPayload;
import cn.jpush.proto.messages.AliasPayload;
import cn.jpush.proto.messages.PushPayload;
import cn.jpush.proto.messages.AckPayload;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

public final class Packet {
    /**
     * Key for decode: a character's position modulo 5 picks the entry, so position 7 is XORed with
     * KEY[2], which is 126.
     */
    private static final int[] KEY = {85, 17, 126, 86, 100};
    /**
     * Labels for log and toString output, built by decode during class initialization; KEY is
     * declared first, so it is set before these calls read it.
     */
    private static final String[] STRINGS = {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
    };
    /**
     * Starts at -1, and toString prints index and tag only once it is zero or more.
     */
    int index = -1;
    int type;
    int version;
    long timestamp;
    String data;
    /**
     * Holds the payload message matching type, or null when the type has no mapping or none was
     * given; toProto casts it according to type.
     */
    Object body;
    String tag;
    /**
     * Frame-body metadata copied from a parsed frame; the second constructor leaves it null, so
     * toProto then sets no meta.
     */
    Meta meta;

    // XORs each character with the rotating key, starting with the first one
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        int i = 0;
        while (i < cs.length) {
            cs[i] = (char) (cs[i] ^ KEY[i % 5]);
            i++;
        }
        // Interning returns the canonical String instance for equal text.
        return new String(cs).intern();
    }

    /**
     * Throws InvalidProtocolBufferException when the bytes are not a valid Frame, so no Packet
     * exists for bad input.
     */
    public Packet(byte[] frameBytes) throws InvalidProtocolBufferException {
        Frame frame = Frame.parseFrom(frameBytes);

        Header header = frame.getHeader();
        FrameBody frameBody = frame.getBody();

        this.type = header.getType();
        this.version = header.getVersion();
        this.timestamp = header.getTimestamp();
        // For a generated protobuf bytes field, an unset value reads as an empty ByteString, so
        // data then becomes an empty string.
        if (header.getData() != null)
            this.data = header.getData().toStringUtf8();
        this.meta = frameBody.getMeta();
        
        // The header type selects the single body field that is read; for example, type 18 reads
        // the push payload and type 23 the close payload, and any other payload fields in the
        // frame are ignored.
        switch (type) {
        case 23:
            body = frameBody.getClose();
            break;
        case 1:
            body = frameBody.getConnect();
            break;
        case 2:
            body = frameBody.getLogin();
            break;
        case 3:
            body = frameBody.getSync();
            break;
        case 4:
            body = frameBody.getCount();
            break;
        case 5:
            body = frameBody.getToken();
            break;
        case 6:
            body = frameBody.getUser();
            break;
        case 7:
            body = frameBody.getDevice();
            break;
        case 8:
            body = frameBody.getRoutee();
            break;
        case 9:
            body = frameBody.getResponse();
            break;
        case 10:
            body = frameBody.getResult();
            break;
        case 11:
            body = frameBody.getReport();
            break;
        case 12:
            body = frameBody.getAlias();
            break;
        case 13:
            body = frameBody.getSession();
            break;
        case 14:
            body = frameBody.getGroup();
            break;
        case 15:
            body = frameBody.getError();
            break;
        case 16:
            body = frameBody.getAction();
            break;
        case 18:
            body = frameBody.getPush();
            break;
        case 19:
            body = frameBody.getAck();
            break;
        case 31:
            body = frameBody.getPing();
            break;
        case 32:
            body = frameBody.getTag();
            break;
        case 33:
            body = frameBody.getAlarm();
            break;
        case 34:
            body = frameBody.getConfig();
            break;
        case 35:
            body = frameBody.getEvent();
            break;
        case 36:

            body = frameBody.getStatus();
            break;
        default:
            // Unlisted types, such as 17, print a notice with the type and leave body null; the
            // packet is still built.
            System.out.println(STRINGS[8] + STRINGS[9] + type);
        }
    }

    /**
     * Builds an outgoing packet without parsing; meta stays null and index stays -1.
     */
    public Packet(int type, int incr, long timestamp, String data, Object body) {
        this.type = type;
        this.version = 1;
        this.timestamp = timestamp;
        this.data = data;
        this.body = body;
    }

    public final Frame toProto() {
        Header.Builder headerBuilder = Header.newBuilder()
            .setType(this.type)
            .setVersion(version)
            .setTimestamp(timestamp);
        // Blank data is left out of the header: null, an empty string or whitespace such as "  "
        // sets no data field.
        if (data != null && !"".equalsIgnoreCase(data.trim())) {

            headerBuilder.setData(ByteString.copyFromUtf8(data));
        }
        Frame.Builder frameBuilder = Frame.newBuilder()
            .setHeader(headerBuilder.build());

        FrameBody.Builder bodyBuilder = FrameBody.newBuilder();
        if (meta != null)
            bodyBuilder.setMeta(meta);
        // With a null body, only meta (if any) goes into the frame body. Each cast must match the
        // payload class stored for that type, or a ClassCastException is thrown here.
        if (body != null) {
            switch (type) {
            case 23:
                bodyBuilder.setClose((ClosePayload) body);
                break;
            case 1:
                bodyBuilder.setConnect((ConnectPayload) body);
                break;
            case 2:
                bodyBuilder.setLogin((LoginPayload) body);
                break;
            case 3:
                bodyBuilder.setSync((SyncPayload) body);
                break;
            case 4:
                bodyBuilder.setCount((CountPayload) body);
                break;
            case 5:
                bodyBuilder.setToken((TokenPayload) body);
                break;
            case 6:
                bodyBuilder.setUser((UserPayload) body);
                break;
            case 7:
                bodyBuilder.setDevice((DevicePayload) body);
                break;
            case 8:
                bodyBuilder.setRoutee((RouteePayload) body);
                break;
            case 9:
                bodyBuilder.setResponse((ResponsePayload) body);
                break;
            case 10:
                bodyBuilder.setResult((ResultPayload) body);
                break;
            case 11:
                bodyBuilder.setReport((ReportPayload) body);
                break;
            case 12:
                bodyBuilder.setAlias((AliasPayload) body);
                break;
            case 13:
                bodyBuilder.setSession((SessionPayload) body);
                break;
            case 14:
                bodyBuilder.setGroup((GroupPayload) body);
                break;
            case 15:
                bodyBuilder.setError((ErrorPayload) body);
                break;
            case 16:
                bodyBuilder.setAction((ActionPayload) body);
                break;
            case 18:
                bodyBuilder.setPush((PushPayload) body);
                break;
            case 19:
                bodyBuilder.setAck((AckPayload) body);
                break;
            case 31:
                bodyBuilder.setPing((PingPayload) body);
                break;
            case 32:
                bodyBuilder.setTag((TagPayload) body);
                break;
            case 33:
                bodyBuilder.setAlarm((AlarmPayload) body);
                break;
            case 34:
                bodyBuilder.setConfig((ConfigPayload) body);
                break;
            case 35:
                bodyBuilder.setEvent((EventPayload) body);
                break;
            case 36:
                bodyBuilder.setStatus((StatusPayload) body);
                break;
            default:
                // Unlisted types are logged through ProtocolLog and produce a frame whose body
                // carries no payload.
                ProtocolLog.log(STRINGS[0] + type);
            }
        }

        return frameBuilder.setBody(bodyBuilder.build()).build();
    }

    public final int getType() {
        return type;
    }

    @Override
    public final String toString() {
        // Appends index only when it is zero or more, appends tag only when index is too and tag
        // is non-null, and appends body text only when body is non-null; type, version, timestamp
        // and data are always printed, data even when null.
        return STRINGS[7] + this.type + STRINGS[1] + this.version + STRINGS[3] + this.timestamp + STRINGS[2] + this.data +
                (this.index >= 0 ? STRINGS[5] + this.index : "") + (this.index >= 0 && this.tag != null ? (STRINGS[4] + this.tag) : "") +
                (this.body == null ? "" : (STRINGS[6] + this.body.toString()));
    }

}
