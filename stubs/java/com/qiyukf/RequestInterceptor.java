// Stand-in for the customer-service chat SDK's HTTP request interceptor (type only).
package com.qiyukf;

public interface RequestInterceptor {
}
