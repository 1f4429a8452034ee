// Stand-in for the customer-service chat SDK's protocol codec helpers: var-int counts and lists of fields.
package com.qiyukf;

import java.io.ByteArrayOutputStream;
import java.util.List;

public final class PacketReader {
    private PacketReader() {
    }

    /** 每字节 7 位, 低位在前, 最高位表示后面还有 */
    public static byte[] encodeInt(int value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(5);
        int rest = value;
        while ((rest & ~0x7f) != 0) {
            out.write((rest & 0x7f) | 0x80);
            rest >>>= 7;
        }
        out.write(rest);
        return out.toByteArray();
    }

    public static void packList(PacketWriter writer, List<ProtoField> fields) {
        writer.putEncoded(encodeInt(fields.size()));
        for (ProtoField field : fields) {
            field.writeTo(writer);
        }
    }

    public static int readInt(CommandPacket packet) {
        return packet.readVarInt();
    }

    public static int readCount(CommandPacket packet) {
        return packet.readVarInt();
    }

    public static ProtoField readField(CommandPacket packet) {
        ProtoField field = new ProtoField();
        field.readFrom(packet);
        return field;
    }

    public static ProtoField from(CommandPacket packet) {
        return readField(packet);
    }
}
