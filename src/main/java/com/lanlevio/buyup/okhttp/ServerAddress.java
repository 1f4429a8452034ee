/*
 * Lets a system property redirect first-party requests to another server by swapping only scheme,
 * host and port. server() reads the property on every call, so a change applies to the next
 * request. rewrite handles plain URL strings and interceptor handles OkHttp requests; both go
 * through redirect.
 */
package com.lanlevio.buyup.okhttp;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 服务器地址设置：系统属性 buyup.server（如 http://127.0.0.1:8866）指向另一台服务器时，
 * 所有第一方请求（Retrofit、OkHttpUtil、URLConnection 下载）只换 scheme/host/port，路径不变。
 * 未设置时按代码里写的 URL 请求。
 */
public final class ServerAddress {
    public static final String PROPERTY = "buyup.server";

    private ServerAddress() {
    }

    /** 设置的服务器地址，未设置时为 null */
    public static HttpUrl server() {
        String value = System.getProperty(PROPERTY);
        // HttpUrl.parse returns null for an unparsable value, which is then treated like no
        // setting.
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    /** 给 URLConnection 下载用：把 url 改写到设置的服务器 */
    public static String rewrite(String url) {
        HttpUrl server = server();
        HttpUrl parsed = HttpUrl.parse(url);
        // An input URL that HttpUrl cannot parse is returned unchanged, as is any URL when no
        // server is set.
        if (server == null || parsed == null) {
            return url;
        }
        return redirect(parsed, server).toString();
    }

    /** 给 OkHttpClient 用的拦截器 */
    public static Interceptor interceptor() {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl server = server();
                if (server != null) {
                    request = request.newBuilder().url(redirect(request.url(), server)).build();
                }
                return chain.proceed(request);
            }
        };
    }

    private static HttpUrl redirect(HttpUrl url, HttpUrl server) {
        // server.port() yields the scheme's default port when none is written, so a bare https
        // host sends requests to port 443.
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }
}
