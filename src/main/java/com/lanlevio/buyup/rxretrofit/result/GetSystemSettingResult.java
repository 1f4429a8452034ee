/*
 * Holds one system setting, returned as a string rather than a number.
 */
package com.lanlevio.buyup.rxretrofit.result;

/**
 * 系统参数；goodsname_input_mode 为 "1" 或 "2"，决定合并货物时货物名称的填写方式
 */
public class GetSystemSettingResult {
    private String goodsname_input_mode;

    public String getGoodsname_input_mode() {
        return goodsname_input_mode;
    }
}
