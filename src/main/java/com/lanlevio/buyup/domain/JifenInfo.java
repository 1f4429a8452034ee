/*
 * Response body listing a member's points records. It inherits the common status fields from
 * CommonResult and adds the list under info, which Gson fills from the reply.
 */
package com.lanlevio.buyup.domain;

import com.lanlevio.buyup.rxretrofit.result.CommonResult;

import java.util.List;

/**
 * 会员积分记录（/integral_list.ashx 的回复）
 */
public class JifenInfo extends CommonResult {
    private List<JifenInfoList> info;

    public List<JifenInfoList> getInfo() {
        return info;
    }

    /**
     * One points record: remark, creation date and amount, all kept as the strings the server
     * sent. With no setters, only JSON mapping fills them.
     */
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
