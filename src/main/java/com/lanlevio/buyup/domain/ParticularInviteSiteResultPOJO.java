/*
 * Holds a success text and a list of InfoArrayObject rows, each made of fourteen text fields set
 * and read through plain accessors with no checks or conversion. The outer toString prints info
 * through List.toString. The row class has no toString of its own, so each row prints as Object's
 * default class-name-and-hash text rather than its fields.
 */
package com.lanlevio.buyup.domain;

import java.util.List;

/**
 * 只取手工建单可用来选择运输方式费用类
 *
 */
public class ParticularInviteSiteResultPOJO {

    private String success;
    private List<InfoArrayObject> info;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the same list that was set, without copying; it is null until setInfo is called.
     */
    public List<InfoArrayObject> getInfo() {
        return info;
    }

    public void setInfo(List<InfoArrayObject> info) {
        this.info = info;
    }


    @Override
    public String toString() {
        return "ParticularInviteSiteResultPOJO{" +
                "success='" + success + '\'' +
                ", info=" + info +
                '}';
    }

    /**
     * A non-static inner class, so each row needs an enclosing ParticularInviteSiteResultPOJO and
     * is built as outer.new InfoArrayObject().
     */
    public class InfoArrayObject {

        /**
         * allowcollect and allowprepaid are text rather than booleans, so callers decide which
         * strings mean allowed; nothing here restricts the values.
         */
        private String allowcollect;
        private String allowprepaid;
        /**
         * area1, area2 and area3 are three separate text fields, not a list; nothing checks that
         * they are filled in order.
         */
        private String area1;
        private String area2;
        private String area3;
        /**
         * chaochangFee, chaozhongFee and jifeitgw are text, so any arithmetic on them needs
         * parsing by the caller.
         */
        private String chaochangFee;
        private String chaozhongFee;
        private String exptype;
        private String jifeitgw;
        private String remark;
        /**
         * surcharge_collect and surcharge_collect_currency are set separately, so nothing keeps an
         * amount paired with its currency.
         */
        private String surcharge_collect;
        private String surcharge_collect_currency;
        private String tui;
        private String xmlfile;

        public String getExptype() {
            return exptype;
        }

        public void setExptype(String exptype) {
            this.exptype = exptype;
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

        public String getTui() {
            return tui;
        }

        public void setTui(String tui) {
            this.tui = tui;
        }

        public String getXmlfile() {
            return xmlfile;
        }

        public void setXmlfile(String xmlfile) {
            this.xmlfile = xmlfile;
        }

        public String getAllowcollect() {
            return allowcollect;
        }

        public void setAllowcollect(String allowcollect) {
            this.allowcollect = allowcollect;
        }

        public String getAllowprepaid() {
            return allowprepaid;
        }

        public void setAllowprepaid(String allowprepaid) {
            this.allowprepaid = allowprepaid;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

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

        public String getJifeitgw() {
            return jifeitgw;
        }

        public void setJifeitgw(String jifeitgw) {
            this.jifeitgw = jifeitgw;
        }
    }
}
