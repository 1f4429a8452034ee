/*
 * Fluent builder that collects extras, an interceptor and a timeout, then sends through a
 * RequestExecutor built on its RequestConfig. Cancel goes through that same config, used as a
 * RequestHandle.
 */
package com.qiyukf;

import android.util.SparseArray;

public final class RequestBuilder {
    private final SparseArray<Object> extras = new SparseArray<>();
    private RequestConfig config = new RequestConfig();
    private RequestInterceptor interceptor;
    private long timeout;

    /**
     * A null value removes the key, so passing null clears an earlier value. Both paths lock on
     * the extras array.
     */
    public <T> RequestBuilder putExtra(int key, T val) {
        if (val == null) {
            synchronized (extras) {
                extras.remove(key);
                return this;
            }
        }
        synchronized (extras) {
            extras.put(key, val);
            return this;
        }
    }

    public RequestBuilder setInterceptor(RequestInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * Zero unless set, and passed on unchanged.
     */
    public RequestBuilder setTimeout(long ms) {
        this.timeout = ms;
        return this;
    }

    public void cancel() {
        RequestHandle handle = this.config;
        if (handle != null) {
            handle.cancel();
        }
    }

    /**
     * Each send builds a new executor on the same config.
     */
    public RequestResult send(String url, int flags) {
        RequestExecutor executor = new RequestExecutor(config);
        HttpClient client = executor.getClient();
        return client.execute(url, flags, extras, interceptor, timeout);
    }
}
