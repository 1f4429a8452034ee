/*
 * Expired-coupons page: reuses the unused-coupon page but sends coupon state "2".
 */
package com.lanlevio.buyup.ui.me.member.youhuiquan;

/**
 * 我的优惠券-已过期
 */
public class Guoqi_member_youhuiquan_fragment extends Weishiyong_member_youhuiquan_fragment {

    @Override
    protected String getCouponState() {
        return "2";
    }
}
