/*
 * Packet with type 15 and flags 6, whose body is one null string written by PacketWriter.
 */
package com.qiyukf;

public class ReplyPacket extends ProtocolPacket {

    @Override
    public byte getType() {
        return 15;
    }

    @Override
    public byte getFlags() {
        return 6;
    }

    @Override
    public PacketWriter createWriter() {
        return new PacketWriter().writeString((String) null);
    }
}
