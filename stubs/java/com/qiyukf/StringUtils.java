// Stand-in for the customer-service chat SDK's string helper: counts a character within [start, end) of a text.
package com.qiyukf;

public final class StringUtils {
    private StringUtils() {
    }

    public static int countChar(char c, CharSequence text, int start, int end) {
        int count = 0;
        for (int i = start; i < end; i++) {
            if (text.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }
}
