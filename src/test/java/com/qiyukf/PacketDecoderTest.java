/*
 * Feeds PacketDecoder byte buffers of frames with little-endian headers and checks that whole
 * frames come out as ProtocolResponse.Frame, that a trailing partial frame stays in the buffer,
 * and that a bad header stops decoding and calls disconnect on the owner's executor, which setUp
 * overrides to set a flag.
 */
package com.qiyukf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The frame checks of the socket decoder: whole frames pass, an invalid one drops the rest and disconnects. */
@RunWith(RobolectricTestRunner.class)
public class PacketDecoderTest {
    private final PacketDecoder decoder = new PacketDecoder(new FrameReader());
    private final List<Object> out = new ArrayList<>();
    private boolean disconnected;

    @Before
    public void setUp() {
        RequestExecutor channel = new RequestExecutor(new RequestConfig()) {
            @Override
            public void disconnect() {
                disconnected = true;
            }
        };
        // The decoder finds its channel through ownerContext, so a lambda hands it the overridden
        // executor.
        decoder.ownerContext = () -> channel;
    }

    /** header: length (with header), type, command id, serial id; little-endian */
    private static byte[] frame(int type, int commandId, int serialId, int bodyLength) {
        return ByteBuffer.allocate(MessagePacket.HEADER_SIZE + bodyLength).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(MessagePacket.HEADER_SIZE + bodyLength).put((byte) type).putShort((short) commandId)
                .putInt(serialId).array();
    }

    private static ByteBuffer join(byte[]... parts) {
        ByteBuffer buffer = ByteBuffer.allocate(200);
        for (byte[] part : parts) {
            buffer.put(part);
        }
        // flip sets the limit to the bytes written, so the unused part of the 200-byte capacity is
        // never decoded.
        buffer.flip();
        return buffer;
    }

    @Test
    public void wholeFramesPassAndAPartialOneWaits() throws Exception {
        // Six bytes hold the length but not the whole header, which is at least the 11 bytes the
        // helper writes, so this piece must stay unread.
        byte[] partial = new byte[6];
        System.arraycopy(frame(3, 1, 9, 4), 0, partial, 0, 6);
        ByteBuffer buffer = join(frame(1, 2, 7, 5), frame(127, 0, 0, 0), partial);

        decoder.decode(buffer, out);

        assertEquals(2, out.size());
        assertEquals(7, ((ProtocolResponse.Frame) out.get(0)).packet.getSerialId());
        assertEquals(127, ((ProtocolResponse.Frame) out.get(1)).packet.getType());
        assertEquals(6, buffer.remaining());
        assertFalse(disconnected);
    }

    @Test
    public void anInvalidFrameStopsDecodingAndDisconnects() throws Exception {
        // Type 128 makes the second frame invalid: the first is still output, and the third never
        // is.
        decoder.decode(join(frame(1, 2, 7, 0), frame(128, 2, 8, 0), frame(1, 2, 9, 0)), out);
        assertEquals(1, out.size());
        assertTrue(disconnected);

        disconnected = false;
        out.clear();
        // A negative serial id alone is enough to reject a frame.
        decoder.decode(join(frame(1, 2, -1, 0)), out);
        assertEquals(0, out.size());
        assertTrue(disconnected);

        // a length shorter than the header can't be read at all
        disconnected = false;
        ByteBuffer unreadable = join(ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putInt(5).array());
        decoder.decode(unreadable, out);
        assertTrue(disconnected);
        assertEquals(0, out.size());
    }
}
