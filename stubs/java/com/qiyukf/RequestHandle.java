// Stand-in for the customer-service chat SDK's cancel handle of HTTP requests.
package com.qiyukf;

public interface RequestHandle {
    void cancel();
}
