package com.lanlevio.buyup.domain;

/**
 * 会员积分记录
 */
public class JifenInfo {

    public static class JifenInfoList {
        private String remark;
        private String createdate;
        private String integralamount;

        public String getRemark() {
            return remark;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getIntegralamount() {
            return integralamount;
        }
    }
}
