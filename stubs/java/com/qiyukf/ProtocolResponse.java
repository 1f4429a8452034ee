// Stand-in for the customer-service chat SDK's incoming protocol response: the session it came on, whether it
// succeeded, and the hooks a response class reads its body with (decode / parse / unpack; the one a class implements
// is the one used, each may return a follow-up command).
package com.qiyukf;

public abstract class ProtocolResponse {
    public Session session;
    protected short resCode = 200;

    public boolean isSuccess() {
        return resCode == 200;
    }

    public CommandPacket decode(CommandPacket packet) throws Exception {
        return null;
    }

    public CommandPacket parse(CommandPacket packet) throws Exception {
        return null;
    }

    public CommandPacket unpack(CommandPacket packet) throws Exception {
        return null;
    }

    /** 一帧: 帧头和帧体 */
    public static class Frame {
        public MessagePacket packet;
        public CommandPacket body;
    }

    /** 连接所属会话 */
    public static class Session {
        private final int role;

        public Session(int role) {
            this.role = role;
        }

        public int getRole() {
            return role;
        }
    }
}
