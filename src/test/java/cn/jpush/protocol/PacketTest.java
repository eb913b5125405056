/*
 * Plain JUnit tests for the packet protocol. A Packet must keep its fields through its byte form.
 * A JSON payload of type 32 must become a request whose packet carries its values, and an unknown
 * type such as 17 must parse to null.
 */
package cn.jpush.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.jpush.core.net.request.RequestPacket;
import cn.jpush.proto.messages.LoginPayload;
import cn.jpush.proto.messages.TagPayload;
import org.junit.Test;

public class PacketTest {

    @Test
    public void packetKeepsItsFieldsThroughItsBytes() throws Exception {
        LoginPayload login = LoginPayload.newBuilder().setUserId(42).setPassword("secret").build();
        Packet sent = new Packet(2, 0, 1234L, "app-key", login);

        // A round trip: toProto, then toByteArray, then back through the byte[] constructor. Type,
        // version, timestamp, data and the protobuf body must all match.
        Packet read = new Packet(sent.toProto().toByteArray());

        assertEquals(2, read.getType());
        assertEquals(1, read.version);
        assertEquals(1234L, read.timestamp);
        assertEquals("app-key", read.data);
        assertEquals(login, read.body);
    }

    @Test
    public void parsedPayloadBecomesARequestOfItsType() {
        // For type 32 the JSON maps as follows: requestId 7 becomes the request id, expireTime 99
        // the packet timestamp, the tags a tag payload, and the app key the packet data.
        RequestPacket request = Payload.parse("{\"requestId\":7,\"expireTime\":99,\"tags\":[\"a\",\"b\"]}", 32).toResult("app-key");

        assertEquals(7L, request.getRequestId());
        Packet packet = request.getPacket();
        assertEquals(32, packet.getType());
        assertEquals(99L, packet.timestamp);
        assertEquals("app-key", packet.data);
        assertEquals(TagPayload.newBuilder().addTags("a").addTags("b").build(), packet.body);
    }

    @Test
    public void unknownTypeParsesToNull() {
        assertNull(Payload.parse("{\"requestId\":7}", 17));
    }
}
