// Stand-in for the customer-service chat SDK's callback of an event the app may handle (the SDK's own spellings).
package com.qiyukf.unicorn.api.event;

public interface EventCallback {
    void onProcessEventSuccess(Object result);

    void onNotPorcessEvent();

    void onPorcessEventError();

    void onInterceptEvent();
}
