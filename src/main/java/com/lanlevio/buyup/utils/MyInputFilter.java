/*
 * Input filter that removes surrogate and other-symbol characters from each edit and passes every
 * other character through unchanged.
 */
package com.lanlevio.buyup.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤器：去掉表情符号等特殊字符（订单留言、付款单号输入框用），其余照常输入
 */
public class MyInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder builder = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            // 表情是代理对或符号类字符
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                changed = true;
            } else {
                builder.append(c);
            }
        }
        // 返回 null 表示保留原输入
        return changed ? builder.toString() : null;
    }
}
