/*
 * Encodes a list of numeric ID pairs as a packet body. Each pair becomes a ProtoField with its
 * first value under tag 1 and its second under tag 6, and PacketReader packs the fields as one
 * list.
 */
package com.qiyukf;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class CollectIdsPacket extends ProtocolPacket {

    private final List<Pair<Long, Long>> pairs;

    public CollectIdsPacket(List<Pair<Long, Long>> pairs) {
        // A null list becomes an empty one, so encode and getPairs never see null, and encode then
        // packs zero items.
        this.pairs = pairs == null ? new ArrayList<Pair<Long, Long>>(0) : pairs;
    }

    @Override
    public PacketWriter encode() {
        PacketWriter packetWriter = new PacketWriter();

        List<ProtoField> itemList = new ArrayList<>(pairs.size());
        for (Pair<Long, Long> pair: pairs) {
            ProtoField item = new ProtoField();
            item.put(1, pair.first.longValue());
            item.put(6, pair.second.longValue());
            itemList.add(item);
        }

        PacketReader.packList(packetWriter, itemList);

        return packetWriter;
    }

    public List<Pair<Long, Long>> getPairs() {
        return pairs;
    }

    @Override
    public byte getType() {
        return 9;
    }

    @Override
    public byte getFlags() {
        return 0x17;
    }
}
