/*
 * Decodes a count-prefixed list of ProtoField items, each of which reads itself from the packet. A
 * negative count is rejected.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

@CommandAnnotation(service = 0x7, command = "124")
public class ItemListResponse extends ProtocolResponse {
    private List<ProtoField> items;


    @Override
    public CommandPacket decode(CommandPacket packet) throws Exception {
        int size = PacketReader.readInt(packet);
        if (size < 0) {
            throw new IllegalArgumentException("invalid list size: " + size);
        }
        items = new ArrayList<>();
        // Items are read one after another, so each readFrom must consume exactly its own bytes
        // for the next item to start at the right place.
        for (int i = 0; i < size; ++i) {
            ProtoField item = new ProtoField();
            item.readFrom(packet);
            items.add(item);
        }

        return null;
    }

    public List<ProtoField> getItems() {
        return items;
    }
}
