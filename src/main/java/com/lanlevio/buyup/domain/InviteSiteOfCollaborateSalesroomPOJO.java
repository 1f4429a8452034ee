/*
 * Holds one result made of a string success flag and a list of InfoArrayObject rows, each row a
 * flat set of string properties for one channel of a partner warehouse. The outer object only
 * keeps what it is given: setInfo stores the caller's list reference and getInfo returns that same
 * list, so changes made through either are seen by both. All sixteen row properties are Strings,
 * fees and flags included, so any conversion to numbers or booleans happens in the caller. Both
 * classes override toString, and the outer text embeds each row's text through the list's own
 * toString.
 */
package com.lanlevio.buyup.domain;

import java.util.List;

/**
 * 合作仓库对应的渠道
 */
public class InviteSiteOfCollaborateSalesroomPOJO {
    /**
     * Text rather than a boolean, so callers test it by string comparison; null until setSuccess
     * runs.
     */
    private String success;
    /**
     * Null until setInfo runs; in toString a null list prints as null and an empty one as [].
     */
    private List<InfoArrayObject> info;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<InfoArrayObject> getInfo() {
        return info;
    }

    public void setInfo(List<InfoArrayObject> info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // Concatenation turns null fields into the word null, so an object that was never filled
        // prints success='null', info=null.
        return "InviteSiteOfCollaborateSalesroomPOJO{" +
                "success='" + success + '\'' +
                ", info=" + info +
                '}';
    }

    /**
     * Non-static inner class: outside code must create rows through an outer instance, as
     * outer.new InfoArrayObject(), and each row keeps a hidden reference to that instance.
     */
    public class InfoArrayObject {
        private String exptype;

        private String chaochangFee;

        private String chaozhongFee;

        /**
         * Stored apart from the fee amounts, so a caller pairing an amount with its currency must
         * read both fields; nothing here checks that both are set.
         */
        private String chaochangFee_currency;

        private String surcharge_collect;

        /**
         * Same split as chaochangFee_currency: the amount sits in surcharge_collect and the
         * currency here, with no check that they go together.
         */
        private String surcharge_collect_currency;

        private String tui;

        private String xmlfile;

        /**
         * allowcollect and allowprepaid hold raw text; the setters accept any value, null
         * included.
         */
        private String allowcollect;

        private String allowprepaid;

        private String remark;

        private String area1;

        private String area2;

        private String adminremark;

        private String jifeitgw;

        private String fixcompcode;//渠道代码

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

        public String getChaochangFee_currency() {
            return chaochangFee_currency;
        }

        public void setChaochangFee_currency(String chaochangFee_currency) {
            this.chaochangFee_currency = chaochangFee_currency;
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

        public String getFixcompcode() {
            return fixcompcode;
        }

        public void setFixcompcode(String fixcompcode) {
            this.fixcompcode = fixcompcode;
        }

        /**
         * Prints all sixteen fields in declaration order, quoting each value, so unset fields
         * appear as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "InfoArrayObject{" +
                    "exptype='" + exptype + '\'' +
                    ", chaochangFee='" + chaochangFee + '\'' +
                    ", chaozhongFee='" + chaozhongFee + '\'' +
                    ", chaochangFee_currency='" + chaochangFee_currency + '\'' +
                    ", surcharge_collect='" + surcharge_collect + '\'' +
                    ", surcharge_collect_currency='" + surcharge_collect_currency + '\'' +
                    ", tui='" + tui + '\'' +
                    ", xmlfile='" + xmlfile + '\'' +
                    ", allowcollect='" + allowcollect + '\'' +
                    ", allowprepaid='" + allowprepaid + '\'' +
                    ", remark='" + remark + '\'' +
                    ", area1='" + area1 + '\'' +
                    ", area2='" + area2 + '\'' +
                    ", adminremark='" + adminremark + '\'' +
                    ", jifeitgw='" + jifeitgw + '\'' +
                    ", fixcompcode='" + fixcompcode + '\'' +
                    '}';
        }
    }
}
