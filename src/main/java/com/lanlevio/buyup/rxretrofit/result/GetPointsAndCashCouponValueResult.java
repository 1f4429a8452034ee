/*
 * Member balance reply: success plus cash-coupon and points values, both kept as strings that
 * callers must parse.
 */
package com.lanlevio.buyup.rxretrofit.result;

/**
 * 会员现金券余额与积分
 */
public class GetPointsAndCashCouponValueResult {
    private String success;
    private String current_cash; // 现金券
    private String current_integral; // 积分

    public String getSuccess() {
        return success;
    }

    public String getCurrent_cash() {
        return current_cash;
    }

    public String getCurrent_integral() {
        return current_integral;
    }
}
