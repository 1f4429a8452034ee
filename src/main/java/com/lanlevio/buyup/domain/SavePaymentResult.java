/*
 * Read-only reply to saving payment details, filled by Gson. toString quotes both fields, so a
 * null field shows as 'null'.
 */
package com.lanlevio.buyup.domain;

/**
 * 保存付款资料的回复
 */
public class SavePaymentResult {
    private String success;
    private String msg;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "SavePaymentResult{" +
                "success='" + success + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
