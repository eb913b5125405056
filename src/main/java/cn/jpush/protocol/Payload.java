/*
 * Base for request payloads described in JSON. parse turns a JSON string into the body class
 * chosen by a numeric type. toResult turns a payload into a RequestPacket that pairs its requestId
 * with the Packet a subclass builds. The shared Gson reads only fields marked @Expose, so subclass
 * fields need that mark to be filled from JSON.
 */
package cn.jpush.protocol;

import cn.jpush.core.net.request.RequestPacket;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class Payload {
    @com.google.gson.annotations.Expose
    protected long requestId = 0;
    @com.google.gson.annotations.Expose
    protected long expireTime = 0;

    private static final int[] KEY = {35, 43, 46, 21, 97};
    /**
     * Prefix for the unknown-type notice printed by parse.
     */
    private static final String label = decode("");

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

    public final RequestPacket toResult(String tag) {
        // Passes the stored expireTime and the caller's tag to the subclass, then pairs the result
        // with requestId.
        return new RequestPacket(requestId, newPacket(expireTime, tag));
    }

    /**
     * Implemented by subclasses in this package to build the outgoing Packet from the given expiry
     * and tag.
     */
    abstract Packet newPacket(long expireTime, String tag);

    protected static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /**
     * For example, type 18 yields PushBody and type 1 yields RegisterBody; any other code, such as
     * 13, prints a notice and returns null, so callers must check for null.
     */
    public static Payload parse(String json, int type) {
        Class<?> c = null;
        switch (type) {
        case 1:
            c = RegisterBody.class;
            break;
        case 2:
            c = LoginBody.class;
            break;
        case 3:
            c = SyncBody.class;
            break;
        case 4:
            c = CountBody.class;
            break;
        case 5:
            c = TokenBody.class;
            break;
        case 6:
            c = UserBody.class;
            break;
        case 7:
            c = DeviceBody.class;
            break;
        case 8:
            c = RouteeBody.class;
            break;
        case 9:
            c = ResponseBody.class;
            break;
        case 10:
            c = ResultBody.class;
            break;
        case 11:
            c = ReportBody.class;
            break;
        case 12:
            c = AliasBody.class;
            break;
        case 18:
            c = PushBody.class;
            break;
        case 19:
            c = AckBody.class;
            break;
        case 23:
            c = CloseBody.class;
            break;
        case 31:
            c = PingBody.class;
            break;
        case 32:
            c = TagBody.class;
            break;
        case 33:
            c = AlarmBody.class;
            break;
        case 34:
            c = ConfigBody.class;
            break;
        case 35:
            c = EventBody.class;
            break;
        case 36:
            c = StatusBody.class;
            break;
        default:
            System.out.println(label + type);
            return null;
        }
        return (Payload) gson.fromJson(json, c);
    }
}
