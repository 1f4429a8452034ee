// Stand-in for the customer-service chat SDK's handler of the response to one sent packet.
package com.qiyukf;

public abstract class ProtocolHandler {
    protected final ProtocolOptions options;

    public ProtocolHandler(ProtocolOptions options) {
        this.options = options;
    }

    public abstract void handle(ProtocolResponse response);

    public abstract ProtocolPacket getPacket();
}
