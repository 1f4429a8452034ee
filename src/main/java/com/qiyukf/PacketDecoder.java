/*
 * Decodes a little-endian byte stream into frames. It keeps asking the FrameReader for a frame and
 * adds each valid one to outList, stopping when the reader returns null. A frame with a bad
 * header, or a DecodeException, clears the buffer and disconnects the channel.
 */
package com.qiyukf;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * 底层解码
 */
public class PacketDecoder extends FrameDecoder {
    private FrameReader frameReader;

    public PacketDecoder(FrameReader frameReader) {
        this.frameReader = frameReader;
    }

    @Override
    public void release() {
        super.release();
        // Also resets the frame reader when the base decoder is released.
        frameReader.reset();
    }

    @Override
    protected void decode(ByteBuffer byteBuffer, List<Object> outList) throws Exception {
        // ByteBuffer.order changes the byte order of this same buffer and returns it, so the
        // caller's buffer stays little-endian afterwards.
        ByteBuffer buf = byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        while (buf.remaining() > 0) {
            try {
                ProtocolResponse.Frame resp = frameReader.read(buf);
                // Null ends the loop and leaves the remaining bytes unread in the buffer.
                if (resp == null) {
                    break;
                } else {
                    MessagePacket packet = resp.packet;
                    // reject frames over 20 MB or with out-of-range header fields
                    if (packet != null && packet.getPacketLength() <= 20971520 && resp.packet.getType() >= 0
                            && resp.packet.getType() <= 127 && resp.packet.getCommandId() >= 0
                            && resp.packet.getSerialId() >= 0) {
                        outList.add(resp);
                    } else {
                        PushLog.warn("netty", "PacketDecoder check response raw data invalid");
                        PushLog.error("netty", "on decode exception");
                        // Clearing the buffer drops every unread byte. Returning, rather than
                        // continuing, stops decoding the rest of this buffer.
                        buf.clear();
                        ((RequestExecutor) ownerContext.channel()).disconnect();
                        return;
                    }
                }
            } catch (DecodeException e) {
                e.printStackTrace();
                e.getMessage();
                PushLog.error("netty", "on decode exception");
                buf.clear();
                ((RequestExecutor) ownerContext.channel()).disconnect();
                return;
            }
        }
    }
}
