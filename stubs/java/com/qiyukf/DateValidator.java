// Stand-in for the customer-service chat SDK's date check: a text must parse strictly with its pattern, and a
// range must not end before it starts.
package com.qiyukf;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateValidator {
    private DateValidator() {
    }

    public static boolean isValid(String format, String value) {
        if (TextUtils.isEmpty(format) || TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
            sdf.setLenient(false);
            sdf.parse(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** 同一格式的起止文本按字典序即时间序 */
    public static boolean isValid(String key, String start, String end) {
        return !TextUtils.isEmpty(start) && !TextUtils.isEmpty(end) && start.compareTo(end) <= 0;
    }
}
