// Stand-in for the customer-service chat SDK's event the app may handle (e.g. explaining a permission request first).
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {

    void onEvent(T event, Context context, EventCallback callback);

    /** 只关心结束的调用方: 四种结果都交给 callback */
    default void onEvent(T event, Context context, UnicornEventCallback callback) {
        onEvent(event, context, new EventCallback() {
            @Override
            public void onProcessEventSuccess(Object result) {
                callback.invoke(result);
            }

            @Override
            public void onNotPorcessEvent() {
                callback.invoke(null);
            }

            @Override
            public void onPorcessEventError() {
                callback.invoke(null);
            }

            @Override
            public void onInterceptEvent() {
                callback.invoke(null);
            }
        });
    }

    /** 返回 true 表示应用已处理拒绝 */
    boolean onDenyEvent(Context context, T event);

    void onGrantEvent(Context context, T event);

    interface UnicornEventCallback {
        void invoke(Object response);
    }
}
