/*
 * Parses a counted list: it reads a count, then that many ProtoField entries, into items. It
 * returns null rather than a new packet.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

@ProtocolCommand(command = "15", service = 4)
public class ListResponseCmd15 extends ProtocolResponse {
    private List<ProtoField> items;

    @Override
    public CommandPacket parse(CommandPacket cmd) throws Exception {
        int len = PacketReader.readCount(cmd);
        this.items = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            ProtoField item = PacketReader.readField(cmd);
            this.items.add(item);
        }
        return null;
    }

    /**
     * Null until parse has run.
     */
    public List<ProtoField> getItems() {
        return items;
    }
}
