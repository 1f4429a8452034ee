// Stand-in for the customer-service chat SDK's send options of a protocol request (timeout).
package com.qiyukf;

public class ProtocolOptions {
    public static final ProtocolOptions DEFAULT = new ProtocolOptions(30000L);

    public final long timeout;

    public ProtocolOptions(long timeout) {
        this.timeout = timeout;
    }
}
