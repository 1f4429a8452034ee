/*
 * Handler that holds a fixed ProtocolPacket. The one-argument constructor uses the default
 * options, and handle does nothing, so a subclass overrides it to act on a response.
 */
package com.qiyukf;

public class ProtocolHandlerBase extends ProtocolHandler {
    protected final ProtocolPacket packet;

    public ProtocolHandlerBase(ProtocolPacket pkt) {
        this(pkt, ProtocolOptions.DEFAULT);
    }

    public ProtocolHandlerBase(ProtocolPacket pkt, ProtocolOptions options) {
        super(options);
        this.packet = pkt;
    }

    @Override
    public void handle(ProtocolResponse response) {
    }

    /**
     * Final, so a subclass cannot return a different packet.
     */
    @Override
    public final ProtocolPacket getPacket() {
        return this.packet;
    }
}
