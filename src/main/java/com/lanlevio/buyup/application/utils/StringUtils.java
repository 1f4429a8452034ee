/*
 * Helpers for text values: a blank test that also treats the literal word "null" as empty,
 * two-decimal formatting, and a Resources shortcut that goes through UIUtils.
 */
package com.lanlevio.buyup.application.utils;

import android.content.res.Resources;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 字符串工具类
 */
public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0 || "null".equalsIgnoreCase(value.trim());
    }

    /** 保留两位小数，不是数字时原样返回 */
    public static String holdString2f(String value) {
        // Null, blank or "null" input becomes "0.00" rather than an empty string.
        if (isEmpty(value)) {
            return "0.00";
        }
        try {
            // Rounds half up to two places on the exact decimal, so "1.005" becomes "1.01" and "3"
            // becomes "3.00"; text that is not a number comes back unchanged.
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static Resources getResources() {
        return UIUtils.getResources();
    }
}
