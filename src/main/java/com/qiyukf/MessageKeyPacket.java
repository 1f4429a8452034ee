/*
 * Encodes the fields that locate one message as two tag-keyed string maps. Each map is written as
 * an encoded entry count, followed by an encoded tag and a string for each entry. The first map
 * holds the key fields and the second holds only the optional extra. toMessageKey rebuilds a
 * MessageKey from the same fields, leaving out the extra.
 */
package com.qiyukf;

import android.util.SparseArray;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.MessageKey;

/**
 * 用于定位一条消息的协议包，携带了消息的KEY：<br/>
 * 会话类型、会话ID、发送者ID、消息时间、服务端ID、客户端ID<br/>
 * 和一个额外字段，该字段可能为空
 */
public class MessageKeyPacket extends ProtocolPacket {

    private final String extra;
    private final SessionTypeEnum sessionType;
    private final String targetId;
    private final String fromId;
    private final long timestamp;
    private final long serverId;
    private final String clientId;


    public MessageKeyPacket(SessionTypeEnum type, String target, String from, long time, long serverId, String clientId, String extra) {
        this.sessionType = type;
        this.targetId = target;
        this.fromId = from;
        this.timestamp = time;
        this.serverId = serverId;
        this.clientId = clientId;
        this.extra = extra;
    }

    @Override
    public PacketWriter encode() {
        PacketWriter packetWriter = new PacketWriter();
        // SparseArray orders entries by key, so tags are written in ascending order whatever the
        // insertion order: 0 session type, 1 sender, 2 target, 7 time, 11 client ID, 12 server ID.
        SparseArray<String> values = new SparseArray<>();
        SparseArray<byte[]> values2 = new SparseArray<>(1);
        // Numeric fields are sent as decimal strings. Null string fields are left out and lower
        // the count, so a null sender and a null client ID give a count of 4.
        values.put(0, "" + sessionType.getValue());
        if (targetId != null) {
            values.put(2, targetId);
        }
        if (fromId != null) {
            values.put(1, fromId);
        }
        values.put(7, "" + timestamp);
        values.put(12, "" + serverId);
        if (clientId != null) {
            values.put(11, clientId);
        }
        packetWriter.putEncoded(PacketReader.encodeInt(values.size()));
        for (int i = 0; i < values.size(); i++) {
            int sub = values.keyAt(i);
            packetWriter.putEncoded(PacketReader.encodeInt(sub));
            if (values2.indexOfKey(sub) >= 0) {
                packetWriter.putBytes(values2.get(sub));
            } else {
                packetWriter.putString(values.valueAt(i));
            }
        }
        SparseArray<String> values3 = new SparseArray<>();
        SparseArray<byte[]> values4 = new SparseArray<>(1);
        // With no extra, this map is empty and the section is just an encoded count of zero.
        if (extra != null) {
            values3.put(2, extra);
        }
        packetWriter.putEncoded(PacketReader.encodeInt(values3.size()));
        for (int i = 0; i < values3.size(); i++) {
            int sub = values3.keyAt(i);
            packetWriter.putEncoded(PacketReader.encodeInt(sub));
            if (values4.indexOfKey(sub) >= 0) {
                packetWriter.putBytes(values4.get(sub));
            } else {
                packetWriter.putString(values3.valueAt(i));
            }
        }
        return packetWriter;
    }

    @Override
    public byte getType() {
        return 0xf;
    }

    public String getExtra() {
        return extra;
    }

    public MessageKey toMessageKey() {
        return new MessageKey(sessionType, targetId, fromId, timestamp, serverId, clientId);
    }
    

    @Override
    public byte getFlags() {
        return 0x17;
    }
}
