/*
 * Decodes a response made of a count-prefixed list of ProtoField items, then a long timestamp,
 * then a one-byte flag. decode fills the fields in that order, and the getters read them back
 * afterwards.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

@CommandAnnotation(service = 0x7, command = "15")
public class CollectListResponse extends ProtocolResponse {

    private List<ProtoField> items;
    private long timestamp;
    private byte flag;


    @Override
    public CommandPacket decode(CommandPacket packet) throws Exception {
        int size = PacketReader.readInt(packet);
        // A negative count is rejected before any item is read; a count of zero leaves items as an
        // empty list.
        if (size < 0) {
            throw new IllegalArgumentException("invalid list size: " + size);
        }
        items = new ArrayList<>();
        for (int i = 0; i < size; ++i) {
            items.add(PacketReader.readField(packet));
        }
        timestamp = packet.readLong();
        flag = packet.readByte();

        return null;
    }

    public List<ProtoField> getItems() {
        return items;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public byte getFlag() {
        return flag;
    }
}
