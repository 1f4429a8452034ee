// Stand-in for the customer-service chat SDK's handler of a kind of protocol response. There is no chat service:
// reply() hands the result to no one.
package com.qiyukf;

public abstract class ResponseHandler {

    public abstract void handle(ProtocolResponse response);

    protected void reply(ProtocolResponse response, Object result) {
    }
}
