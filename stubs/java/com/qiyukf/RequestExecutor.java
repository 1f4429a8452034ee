// Stand-in for the customer-service chat SDK's connection: runs HTTP requests with a config and is the socket channel
// a pipeline decoder disconnects. There is no network stack here.
package com.qiyukf;

public class RequestExecutor {
    private final RequestConfig config;

    public RequestExecutor(RequestConfig config) {
        this.config = config;
    }

    public HttpClient getClient() {
        return new HttpClient(config);
    }

    public void disconnect() {
    }
}
