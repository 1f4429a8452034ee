package com.lanlevio.buyup.domain;

import java.io.Serializable;

/**
 * 会员优惠券；选中的一张以 extra "youhuiquan_coupu" 传回付款页
 */
public class Member_youhuiquanInfo {

    public static class YouhuiquanInfoList implements Serializable {
        private static final long serialVersionUID = 1L;

        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
