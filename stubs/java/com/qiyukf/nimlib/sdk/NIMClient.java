// Stand-in for the chat SDK's IM client. There is no IM service: every service it hands out does nothing (its
// methods return null, false or 0).
package com.qiyukf.nimlib.sdk;

import java.lang.reflect.Proxy;

public final class NIMClient {
    private NIMClient() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            Class<?> type = method.getReturnType();
            if (method.getName().equals("toString")) {
                return "NIMClient stand-in " + service.getSimpleName();
            }
            if (type == boolean.class) {
                return false;
            }
            return type.isPrimitive() && type != void.class ? (Object) 0 : null;
        });
    }
}
