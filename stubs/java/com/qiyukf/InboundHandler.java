// Stand-in for the customer-service chat SDK's pipeline type: a handler of inbound data.
package com.qiyukf;

public interface InboundHandler extends NodeHandler {
}
