// Stand-in for the customer-service chat SDK's frame reader: takes one whole frame (MessagePacket header, then the
// rest of its packet length as body) off the buffer, or returns null and leaves the buffer as it was while the frame
// is incomplete. A length shorter than the header is a DecodeException.
package com.qiyukf;

import java.nio.ByteBuffer;

public class FrameReader {

    public ProtocolResponse.Frame read(ByteBuffer buffer) throws DecodeException {
        if (buffer.remaining() < MessagePacket.HEADER_SIZE) {
            return null;
        }
        int start = buffer.position();
        MessagePacket header = new MessagePacket();
        header.read(buffer);
        int bodyLength = header.getPacketLength() - MessagePacket.HEADER_SIZE;
        if (bodyLength < 0) {
            throw new DecodeException("packet length " + header.getPacketLength() + " is shorter than its header");
        }
        if (buffer.remaining() < bodyLength) {
            buffer.position(start);
            return null;
        }
        byte[] body = new byte[bodyLength];
        buffer.get(body);
        ProtocolResponse.Frame frame = new ProtocolResponse.Frame();
        frame.packet = header;
        frame.body = new CommandPacket(body);
        return frame;
    }

    public void reset() {
    }
}
