// Stand-in for the customer-service chat SDK's table of sent requests awaiting a response. Nothing is sent here, so no
// request is ever found.
package com.qiyukf;

public final class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public Object findRequest(ProtocolResponse response) {
        return null;
    }
}
