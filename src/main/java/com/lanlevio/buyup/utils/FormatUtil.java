/*
 * Static helpers for checking numeric text and counting whole days since a timestamp.
 */
package com.lanlevio.buyup.utils;

import java.util.regex.Pattern;

/**
 * 格式相关的工具类
 */
public class FormatUtil {
    /**
     * Optional minus, digits, optional fraction: "-3.5" matches; "+3", ".5", "1." and "1e3" do
     * not.
     */
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");
    private static final long ONE_DAY = 24L * 60 * 60 * 1000;

    /** 是否为数字（整数或小数） */
    public static boolean isNumber(String value) {
        return value != null && NUMBER.matcher(value.trim()).matches();
    }

    /** 从给定时间到现在经过了多少天 */
    public static int computeLeadTime(long millis) {
        // Integer division truncates toward zero: 36 hours ago gives 1, and 12 hours in the future
        // gives 0.
        return (int) ((System.currentTimeMillis() - millis) / ONE_DAY);
    }
}
