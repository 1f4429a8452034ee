// Stand-in for the customer-service chat SDK's protocol command: the body of one received frame, read little-endian
// from the front, with the time it was received.
package com.qiyukf;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class CommandPacket {
    private final ByteBuffer buffer;
    private final long timestamp = System.currentTimeMillis();

    public CommandPacket(byte[] body) {
        buffer = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** 尚未读的部分 */
    public byte[] getBody() {
        byte[] rest = new byte[buffer.remaining()];
        buffer.duplicate().get(rest);
        return rest;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public byte readByte() {
        return buffer.get();
    }

    public short readShort() {
        return buffer.getShort();
    }

    public int readInt() {
        return buffer.getInt();
    }

    public long readLong() {
        return buffer.getLong();
    }

    /** 变长整数 (每字节 7 位, 低位在前), 见 PacketReader.encodeInt */
    public int readVarInt() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = buffer.get();
            value |= (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                break;
            }
        }
        return value;
    }

    public byte[] readBytes() {
        byte[] bytes = new byte[readVarInt()];
        buffer.get(bytes);
        return bytes;
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }
}
