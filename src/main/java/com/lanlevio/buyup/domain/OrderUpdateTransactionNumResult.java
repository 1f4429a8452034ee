/*
 * Read-only reply to updating an order's transaction number, filled by Gson. toString quotes both
 * fields for logging.
 */
package com.lanlevio.buyup.domain;

/**
 * 更新订单交易号的回复
 */
public class OrderUpdateTransactionNumResult {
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
        return "OrderUpdateTransactionNumResult{" +
                "success='" + success + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
