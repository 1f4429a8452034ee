/*
 * Response to command "11" of service 7. It reads the server time as a long from field 7 and
 * returns null.
 */
package com.qiyukf;

@ProtocolCommand(command = "11", service = 7)
public class ServerTimeCommand extends ProtocolResponse {
    private long serverTime;

    public long getServerTime() {
        return this.serverTime;
    }

    @Override
    public CommandPacket unpack(CommandPacket commandPacket) throws Exception {
        this.serverTime = PacketReader.from(commandPacket).getLong(7);
        return null;
    }
}
