// Stand-in for the customer-service chat SDK's protocol property set: tagged string values, sent as a var-int count
// followed by (tag, string) pairs in tag order.
package com.qiyukf;

import java.util.Map;
import java.util.TreeMap;

public class ProtoField {
    private final TreeMap<Integer, String> values = new TreeMap<>();

    public void put(int tag, long value) {
        values.put(tag, String.valueOf(value));
    }

    public long getLong(int tag) {
        String value = values.get(tag);
        return value == null || value.length() == 0 ? 0L : Long.parseLong(value);
    }

    public void readFrom(CommandPacket packet) {
        int count = packet.readVarInt();
        for (int i = 0; i < count; i++) {
            int tag = packet.readVarInt();
            values.put(tag, packet.readString());
        }
    }

    void writeTo(PacketWriter writer) {
        writer.putEncoded(PacketReader.encodeInt(values.size()));
        for (Map.Entry<Integer, String> entry : values.entrySet()) {
            writer.putEncoded(PacketReader.encodeInt(entry.getKey()));
            writer.putString(entry.getValue());
        }
    }
}
