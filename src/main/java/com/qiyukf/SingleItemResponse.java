/*
 * Decodes a response carrying a single ProtoField, read through PacketReader and returned by
 * getItem.
 */
package com.qiyukf;

@CommandAnnotation(service = 0xc, command = "103")
public class SingleItemResponse extends ProtocolResponse {
    private ProtoField item;

    @Override
    public CommandPacket decode(CommandPacket packet) throws Exception {
        item = PacketReader.readField(packet);
        return null;
    }

    public ProtoField getItem() {
        return item;
    }
}
