// Stand-in for the customer-service chat SDK's HTTP result: a status code.
package com.qiyukf;

public class RequestResult {
    public static final int NOT_SENT = -1;
    public static final int CANCELLED = -2;

    public final int code;

    public RequestResult(int code) {
        this.code = code;
    }
}
