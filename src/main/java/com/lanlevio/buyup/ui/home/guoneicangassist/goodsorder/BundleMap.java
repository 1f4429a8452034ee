/*
 * Serializable wrapper around a string-to-string map, so the whole map travels as one Bundle
 * extra.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 把保存付款的参数放进 Bundle 传递（"savePaymentParam"）
 */
public class BundleMap implements Serializable {
    private static final long serialVersionUID = 1L;

    private Map<String, String> map = new HashMap<>();

    public Map<String, String> getMap() {
        return map;
    }
}
