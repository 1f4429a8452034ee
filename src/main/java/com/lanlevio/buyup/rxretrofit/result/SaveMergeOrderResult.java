/*
 * Merge-order reply: success and msg strings, and on success the new web order number.
 */
package com.lanlevio.buyup.rxretrofit.result;

/**
 * 合并货物下单的回复：成功时带新订单的网单号 webordernum
 */
public class SaveMergeOrderResult {
    private String success;
    private String msg;
    private String webordernum;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getWebordernum() {
        return webordernum;
    }
}
