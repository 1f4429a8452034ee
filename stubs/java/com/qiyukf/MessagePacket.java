// Stand-in for the customer-service chat SDK's frame header: packet length (int, header included), type (unsigned
// byte), command id (short) and serial id (int), little-endian, 11 bytes; the direction is kept in memory only.
package com.qiyukf;

import java.nio.ByteBuffer;

public class MessagePacket {
    public static final int HEADER_SIZE = 11;

    private int packetLength;
    private int type;
    private short commandId;
    private int serialId;
    private short direction;

    public void read(CommandPacket packet) {
        packetLength = packet.readInt();
        type = packet.readByte() & 0xff;
        commandId = packet.readShort();
        serialId = packet.readInt();
    }

    void read(ByteBuffer buffer) {
        packetLength = buffer.getInt();
        type = buffer.get() & 0xff;
        commandId = buffer.getShort();
        serialId = buffer.getInt();
    }

    public void write(PacketWriter writer) {
        writer.putNumber(4, packetLength).putNumber(1, type).putNumber(2, commandId).putNumber(4, serialId);
    }

    public void setDirection(short direction) {
        this.direction = direction;
    }

    public int getPacketLength() {
        return packetLength;
    }

    public int getType() {
        return type;
    }

    public int getCommandId() {
        return commandId;
    }

    public int getSerialId() {
        return serialId;
    }

    @Override
    public String toString() {
        return "MessagePacket{length=" + packetLength + ", type=" + type + ", cmd=" + commandId + ", serial=" + serialId
                + ", direction=" + direction + "}";
    }
}
