/*
 * Parses an embedded packet. It records the receive time, reads a MessagePacket header from the
 * command, sets the header's direction from the session role and logs it. It then returns a new
 * CommandPacket made of the rewritten header followed by the command body.
 */
package com.qiyukf;

@ProtocolCommand(command = {"1", "2", "10", "11"}, service = 4)
public class EmbeddedPacketProcessor extends ProtocolResponse {
    private long receiveTime;
    private MessagePacket payload;

    public MessagePacket getPayload() {
        return payload;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    @Override
    public CommandPacket parse(CommandPacket cmd) throws Exception {
        this.receiveTime = cmd.getTimestamp();
        this.payload = new MessagePacket();
        this.payload.read(cmd);
        // Role 2 gives direction 0, and every other role gives 1.
        if (session.getRole() == 2) {
            this.payload.setDirection((short) 0);
        } else {
            this.payload.setDirection((short) 1);
        }
        // Type 13 is logged at error level and all other types at debug level.
        if (this.payload.getType() == 13) {
            DebugLog.error("embedded packet: " + this.payload);
        } else {
            DebugLog.debug("embedded packet: " + this.payload);
        }
        PacketWriter writer = new PacketWriter();
        this.payload.write(writer);
        writer.writeBytes(cmd.getBody());
        return new CommandPacket(writer.toBytes());
    }
}
