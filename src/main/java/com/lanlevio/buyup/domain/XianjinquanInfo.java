package com.lanlevio.buyup.domain;

/**
 * 会员现金券记录
 */
public class XianjinquanInfo {

    public static class XianjinquanInfoList {
        private String cashamount;
        private String rectitle;
        private String remark;
        private String createdate;

        public String getCashamount() {
            return cashamount;
        }

        public String getRectitle() {
            return rectitle;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreatedate() {
            return createdate;
        }
    }
}
