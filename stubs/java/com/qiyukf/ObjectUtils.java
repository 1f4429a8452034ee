// Stand-in for the customer-service chat SDK's object helper: null-safe equality.
package com.qiyukf;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
