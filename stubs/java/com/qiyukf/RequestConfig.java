// Stand-in for the customer-service chat SDK's request config, which is also the handle that cancels its requests.
package com.qiyukf;

public class RequestConfig implements RequestHandle {
    private volatile boolean cancelled;

    @Override
    public void cancel() {
        cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }
}
