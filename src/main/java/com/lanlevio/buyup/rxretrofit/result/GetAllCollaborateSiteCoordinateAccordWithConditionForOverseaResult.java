/*
 * Holds a success flag, a message and a list of site coordinate records, each record a set of
 * values with plain getters and setters and no other logic. Most record fields are Strings, so
 * fees and coordinates must be parsed by callers and may be null; the two account amounts are
 * BigDecimal. Unlike the detail record in the other result class, this record can be created
 * without any result instance.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 查询所有符合条件的合作网点的坐标返回结果
 */

public class GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult {

    /**
     * Text rather than a boolean; nothing in this class interprets it.
     */
    private String success;
    /**
     * Free text stored as given; this class does not tie it to the success value.
     */
    private String msg;
    /**
     * Null until set; getInfo returns the stored list itself, not a copy.
     */
    private List<CollaborateSiteCoordinateAccordWithCondition> info;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<CollaborateSiteCoordinateAccordWithCondition> getInfo() {
        return info;
    }

    public void setInfo(List<CollaborateSiteCoordinateAccordWithCondition> info) {
        this.info = info;
    }

    /**
     * It is Serializable and, as a static nested class, holds no reference to the outer result.
     */
    public static class CollaborateSiteCoordinateAccordWithCondition implements Serializable{

        /**
         * area1, area2 and area3 are three independent text fields; nothing here requires them to
         * be filled in order.
         */
        private String area1;
        private String area2;
        private String area3;
        private String exptype;
        /**
         * Each surcharge has its own currency field: surcharge_prepaid pairs with
         * surcharge_prepaid_currency, and surcharge_collect with surcharge_collect_currency. The
         * amounts are text, so sums need parsing first.
         */
        private String surcharge_prepaid;
        private String surcharge_prepaid_currency;
        private String surcharge_collect;
        private String surcharge_collect_currency;
        /**
         * chaochangFee has a currency field, chaochangFee_currency, while chaozhongFee has none in
         * this record.
         */
        private String chaochangFee;
        private String chaozhongFee;
        private String chaochangFee_currency;
        private String fixcompcode;
        /**
         * allowcollect_hktohk and allowprepaid_hktohk are kept as text; this class enforces no set
         * of allowed values.
         */
        private String allowcollect_hktohk;
        private String allowprepaid_hktohk;
        private String expensivegoods;
        private String tui;
        /**
         * Coordinates are text, so map or distance code must parse them and handle null.
         */
        private String lat;
        private String lng;
        private String tel;
        private String dutyTime;
        private String remark;
        private String adminremark;
        private String jifeitgw;
        /**
         * Together with bigDecimalAccountCollect, these are the only non-String fields. Nothing
         * here computes them from the surcharge text, so they stay null until a caller sets them.
         */
        private BigDecimal bigDecimalAccountPrepaid;
        /**
         * BigDecimal keeps amounts exact: 0.1 plus 0.2 gives exactly 0.3, which double arithmetic
         * does not. Every field type here, String or BigDecimal, is itself Serializable, so a
         * record serializes without extra work.
         */
        private BigDecimal bigDecimalAccountCollect;

        /**
         * Each accessor only reads or replaces its field; none validates or trims its argument.
         */
        public String getArea1() {
            return area1;
        }

        public void setArea1(String area1) {
            this.area1 = area1;
        }

        public String getArea2() {
            return area2;
        }

        public void setArea2(String area2) {
            this.area2 = area2;
        }

        public String getArea3() {
            return area3;
        }

        public void setArea3(String area3) {
            this.area3 = area3;
        }

        public String getExptype() {
            return exptype;
        }

        public void setExptype(String exptype) {
            this.exptype = exptype;
        }

        public String getSurcharge_prepaid() {
            return surcharge_prepaid;
        }

        public void setSurcharge_prepaid(String surcharge_prepaid) {
            this.surcharge_prepaid = surcharge_prepaid;
        }

        public String getSurcharge_prepaid_currency() {
            return surcharge_prepaid_currency;
        }

        public void setSurcharge_prepaid_currency(String surcharge_prepaid_currency) {
            this.surcharge_prepaid_currency = surcharge_prepaid_currency;
        }

        public String getSurcharge_collect() {
            return surcharge_collect;
        }

        public void setSurcharge_collect(String surcharge_collect) {
            this.surcharge_collect = surcharge_collect;
        }

        public String getSurcharge_collect_currency() {
            return surcharge_collect_currency;
        }

        public void setSurcharge_collect_currency(String surcharge_collect_currency) {
            this.surcharge_collect_currency = surcharge_collect_currency;
        }

        public String getChaochangFee() {
            return chaochangFee;
        }

        public void setChaochangFee(String chaochangFee) {
            this.chaochangFee = chaochangFee;
        }

        public String getChaozhongFee() {
            return chaozhongFee;
        }

        public void setChaozhongFee(String chaozhongFee) {
            this.chaozhongFee = chaozhongFee;
        }

        public String getChaochangFee_currency() {
            return chaochangFee_currency;
        }

        public void setChaochangFee_currency(String chaochangFee_currency) {
            this.chaochangFee_currency = chaochangFee_currency;
        }

        public String getFixcompcode() {
            return fixcompcode;
        }

        public void setFixcompcode(String fixcompcode) {
            this.fixcompcode = fixcompcode;
        }

        public String getAllowcollect_hktohk() {
            return allowcollect_hktohk;
        }

        public void setAllowcollect_hktohk(String allowcollect_hktohk) {
            this.allowcollect_hktohk = allowcollect_hktohk;
        }

        public String getAllowprepaid_hktohk() {
            return allowprepaid_hktohk;
        }

        public void setAllowprepaid_hktohk(String allowprepaid_hktohk) {
            this.allowprepaid_hktohk = allowprepaid_hktohk;
        }

        public String getExpensivegoods() {
            return expensivegoods;
        }

        public void setExpensivegoods(String expensivegoods) {
            this.expensivegoods = expensivegoods;
        }

        public String getTui() {
            return tui;
        }

        public void setTui(String tui) {
            this.tui = tui;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getDutyTime() {
            return dutyTime;
        }

        public void setDutyTime(String dutyTime) {
            this.dutyTime = dutyTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAdminremark() {
            return adminremark;
        }

        public void setAdminremark(String adminremark) {
            this.adminremark = adminremark;
        }

        public String getJifeitgw() {
            return jifeitgw;
        }

        public void setJifeitgw(String jifeitgw) {
            this.jifeitgw = jifeitgw;
        }

        /**
         * Hands back the stored amount itself; since BigDecimal is immutable, callers cannot
         * change the record's amount through it.
         */
        public BigDecimal getBigDecimalAccountPrepaid() {
            return bigDecimalAccountPrepaid;
        }

        public void setBigDecimalAccountPrepaid(BigDecimal bigDecimalAccountPrepaid) {
            this.bigDecimalAccountPrepaid = bigDecimalAccountPrepaid;
        }

        public BigDecimal getBigDecimalAccountCollect() {
            return bigDecimalAccountCollect;
        }

        public void setBigDecimalAccountCollect(BigDecimal bigDecimalAccountCollect) {
            this.bigDecimalAccountCollect = bigDecimalAccountCollect;
        }
    }
}
