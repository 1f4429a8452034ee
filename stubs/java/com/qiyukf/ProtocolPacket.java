// Stand-in for the customer-service chat SDK's outgoing protocol packet: its type and flags, and its body (encode(),
// which by default writes createWriter()).
package com.qiyukf;

public abstract class ProtocolPacket {

    public abstract byte getType();

    public abstract byte getFlags();

    public PacketWriter encode() {
        return createWriter();
    }

    public PacketWriter createWriter() {
        return new PacketWriter();
    }
}
