/*
 * Keeps success as a string rather than a boolean, so callers compare its text; msg carries the
 * reply's message.
 */
package com.lanlevio.buyup.domain;

/**
 * 生成网上付款交易号（商户参考号）的回复：成功时带交易号 payment_transaction_num
 */
public class GetMerchantReferenceResult {
    private String success;
    private String msg;
    private String payment_transaction_num;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getPayment_transaction_num() {
        return payment_transaction_num;
    }
}
