// Stand-in for the customer-service chat SDK's HTTP client. There is no network stack here: a request is answered at
// once as not sent (or cancelled when its config was).
package com.qiyukf;

import android.util.SparseArray;

public class HttpClient {
    private final RequestConfig config;

    HttpClient(RequestConfig config) {
        this.config = config;
    }

    public RequestResult execute(String url, int flags, SparseArray<Object> extras, RequestInterceptor interceptor, long timeout) {
        return new RequestResult(config.isCancelled() ? RequestResult.CANCELLED : RequestResult.NOT_SENT);
    }
}
