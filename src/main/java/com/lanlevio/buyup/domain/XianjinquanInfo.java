/*
 * Response body listing a member's cash coupon records. Status fields come from CommonResult, and
 * Gson fills the list under info.
 */
package com.lanlevio.buyup.domain;

import com.lanlevio.buyup.rxretrofit.result.CommonResult;

import java.util.List;

/**
 * 会员现金券记录（/cash_list.ashx 的回复）
 */
public class XianjinquanInfo extends CommonResult {
    private List<XianjinquanInfoList> info;

    public List<XianjinquanInfoList> getInfo() {
        return info;
    }

    /**
     * One record with amount, title, remark and creation date, all strings exactly as sent. With
     * no setters, only JSON mapping fills them.
     */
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
