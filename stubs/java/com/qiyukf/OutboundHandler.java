// Stand-in for the customer-service chat SDK's pipeline type: a handler of outbound data.
package com.qiyukf;

public interface OutboundHandler extends NodeHandler {
}
