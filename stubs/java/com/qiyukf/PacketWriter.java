// Stand-in for the customer-service chat SDK's protocol writer: appends little-endian values; strings and byte arrays
// go length-prefixed (a var-int, see PacketReader.encodeInt).
package com.qiyukf;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class PacketWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** 已编码的字节原样写入 */
    public PacketWriter putEncoded(byte[] encoded) {
        out.write(encoded, 0, encoded.length);
        return this;
    }

    public PacketWriter putBytes(byte[] bytes) {
        byte[] data = bytes == null ? new byte[0] : bytes;
        putEncoded(PacketReader.encodeInt(data.length));
        return putEncoded(data);
    }

    public PacketWriter putString(String value) {
        return putBytes(value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    public PacketWriter writeString(String value) {
        return putString(value);
    }

    public PacketWriter writeBytes(byte[] bytes) {
        return putEncoded(bytes);
    }

    PacketWriter putNumber(int size, long value) {
        ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value);
        out.write(buffer.array(), 0, size);
        return this;
    }

    public byte[] toBytes() {
        return out.toByteArray();
    }
}
