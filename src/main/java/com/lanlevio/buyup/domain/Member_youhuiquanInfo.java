/*
 * Response body for a member's discount coupons: a success flag, a message and the coupon list,
 * all read-only and filled by Gson from the server's JSON. The outer class is not Serializable,
 * but each coupon entry is, so one chosen coupon can be passed between screens on its own.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 会员优惠券（/coupon_list.ashx 的回复）；选中的一张以 extra "youhuiquan_coupu" 传回付款页
 */
public class Member_youhuiquanInfo {
    private String success;
    private String msg;
    private List<YouhuiquanInfoList> info;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<YouhuiquanInfoList> getInfo() {
        return info;
    }

    /**
     * Amount, currency and expiry stay as the strings received, so callers must parse them and
     * handle empty or malformed values themselves.
     */
    public static class YouhuiquanInfoList implements Serializable {
        private static final long serialVersionUID = 1L;

        private String amount;
        private String couponcode;
        private String currency;
        private String validto;
        private String remark;

        public String getAmount() {
            return amount;
        }

        public String getCouponcode() {
            return couponcode;
        }

        public String getCurrency() {
            return currency;
        }

        public String getValidto() {
            return validto;
        }

        public String getRemark() {
            return remark;
        }
    }
}
