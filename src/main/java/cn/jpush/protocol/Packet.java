package cn.jpush.protocol;

import cn.jpush.core.net.util.Log2;
import cn.jpush.proto.messages.FrameAccessor;
import cn.jpush.proto.messages.Header2;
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
import cn.jpush.proto.messages.Codec;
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
    private static final int[] KEY = {85, 17, 126, 86, 100};
    private static final String[] STRINGS = {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
    };
    int index = -1;
    int type;
    int version;
    long timestamp;
    String data;
    Object body;
    String tag;
    Meta meta;

    // XORs each character with the rotating key, starting with the first one
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        int i = 0;
        while (i < cs.length) {
            cs[i] = (char) (cs[i] ^ KEY[i % 5]);
            i++;
        }
        return new String(cs).intern();
    }

    public Packet(byte[] frameBytes) throws InvalidProtocolBufferException {
        Codec frame = Codec.parseFrom(frameBytes);

        Header2 header = frame.getHeader();
        FrameAccessor frameAccessor = frame.getBody();

        this.type = header.getType();
        this.version = header.getVersion();
        this.timestamp = header.getTimestamp();
        if (header.getData() != null)
            this.data = header.getData().toStringUtf8();
        this.meta =frameAccessor.getMeta();
        
        switch (type) {
        case 23:
            body = frameAccessor.getClose();
            break;
        case 1:
            body = frameAccessor.getConnect();
            break;
        case 2:
            body = frameAccessor.getLogin();
            break;
        case 3:
            body = frameAccessor.getSync();
            break;
        case 4:
            body = frameAccessor.getCount();
            break;
        case 5:
            body = frameAccessor.getToken();
            break;
        case 6:
            body = frameAccessor.getUser();
            break;
        case 7:
            body = frameAccessor.getDevice();
            break;
        case 8:
            body = frameAccessor.getRoutee();
            break;
        case 9:
            body = frameAccessor.getResponse();
            break;
        case 10:
            body = frameAccessor.getResult();
            break;
        case 11:
            body = frameAccessor.getReport();
            break;
        case 12:
            body = frameAccessor.getAlias();
            break;
        case 13:
            body = frameAccessor.getSession();
            break;
        case 14:
            body = frameAccessor.getGroup();
            break;
        case 15:
            body = frameAccessor.getError();
            break;
        case 16:
            body = frameAccessor.getAction();
            break;
        case 18:
            body = frameAccessor.getPush();
            break;
        case 19:
            body = frameAccessor.getAck();
            break;
        case 31:
            body = frameAccessor.getPing();
            break;
        case 32:
            body = frameAccessor.getTag();
            break;
        case 33:
            body = frameAccessor.getAlarm();
            break;
        case 34:
            body = frameAccessor.getConfig();
            break;
        case 35:
            body = frameAccessor.getEvent();
            break;
        case 36:

            body = frameAccessor.getStatus();
            break;
        default:
            String info = STRINGS[9] + type;
            System.out.println(STRINGS[8] + info);
        }
    }

    public Packet(int i, int incr, long timestamp, String data, Object body) {
        this.type = i;
        this.version = 1;
        this.timestamp = timestamp;
        this.data = data;
        this.body = body;
    }

    public final Codec toProto() {
        Header2.Builder headerBuilder = Header2.newBuilder()
            .setType(this.type)
            .setVersion(version)
            .setTimestamp(timestamp);
        if (data != null && !"".equalsIgnoreCase(data.trim())) {

            headerBuilder.setData(ByteString.copyFromUtf8(data));
        }
        Codec.Builder frameBuilder = Codec.newBuilder()
            .setHeader(headerBuilder.build());

        int type = this.type;
        Object body = this.body;
        Meta meta = this.meta;

        FrameAccessor.Builder payloadBuilder = FrameAccessor.newBuilder();
        if (meta != null)
            payloadBuilder.setMeta(meta);
        if (body != null) {
            switch (type) {
            case 23:
                payloadBuilder.setClose((ClosePayload) body);
                break;
            case 1:
                payloadBuilder.setConnect((ConnectPayload) body);
                break;
            case 2:
                payloadBuilder.setLogin((LoginPayload) body);
                break;
            case 3:
                payloadBuilder.setSync((SyncPayload) body);
                break;
            case 4:
                payloadBuilder.setCount((CountPayload) body);
                break;
            case 5:
                payloadBuilder.setToken((TokenPayload) body);
                break;
            case 6:
                payloadBuilder.setUser((UserPayload) body);
                break;
            case 7:
                payloadBuilder.setDevice((DevicePayload) body);
                break;
            case 8:
                payloadBuilder.setRoutee((RouteePayload) body);
                break;
            case 9:
                payloadBuilder.setResponse((ResponsePayload) body);
                break;
            case 10:
                payloadBuilder.setResult((ResultPayload) body);
                break;
            case 11:
                payloadBuilder.setReport((ReportPayload) body);
                break;
            case 12:
                payloadBuilder.setAlias((AliasPayload) body);
                break;
            case 13:
                payloadBuilder.setSession((SessionPayload) body);
                break;
            case 14:
                payloadBuilder.setGroup((GroupPayload) body);
                break;
            case 15:
                payloadBuilder.setError((ErrorPayload) body);
                break;
            case 16:
                payloadBuilder.setAction((ActionPayload) body);
                break;
            case 18:
                payloadBuilder.setPush((PushPayload) body);
                break;
            case 19:
                payloadBuilder.setAck((AckPayload) body);
                break;
            case 31:
                payloadBuilder.setPing((PingPayload) body);
                break;
            case 32:
                payloadBuilder.setTag((TagPayload) body);
                break;
            case 33:
                payloadBuilder.setAlarm((AlarmPayload) body);
                break;
            case 34:
                payloadBuilder.setConfig((ConfigPayload) body);
                break;
            case 35:
                payloadBuilder.setEvent((EventPayload) body);
                break;
            case 36:
                payloadBuilder.setStatus((StatusPayload) body);
                break;
            default:
                Log2.log(STRINGS[0] + type);
            }
        }

        return frameBuilder.setBody(payloadBuilder.build()).build();
    }

    public final int getType() {
        return type;
    }

    @Override
    public final String toString() {
        return STRINGS[7] + this.type + STRINGS[1] + this.version + STRINGS[3] + this.timestamp + STRINGS[2] + this.data +
                (this.index >= 0 ? STRINGS[5] + this.index : "") + (this.index >= 0 && this.tag != null ? (STRINGS[4] + this.tag) : "") +
                (this.body == null ? "" : (STRINGS[6] + this.body.toString()));
    }

}
