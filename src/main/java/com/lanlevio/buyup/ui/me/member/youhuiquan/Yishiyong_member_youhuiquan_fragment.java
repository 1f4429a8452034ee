/*
 * Used-coupons page: the unused-coupon page with coupon state "1" sent instead.
 */
package com.lanlevio.buyup.ui.me.member.youhuiquan;

/**
 * 我的优惠券-已使用
 */
public class Yishiyong_member_youhuiquan_fragment extends Weishiyong_member_youhuiquan_fragment {

    @Override
    protected String getCouponState() {
        return "1";
    }
}
