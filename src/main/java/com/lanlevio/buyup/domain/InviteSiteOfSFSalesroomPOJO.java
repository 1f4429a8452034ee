/*
 * Holds one result made of a string success flag and a list of InfoArrayObject rows for the
 * channels of a salesroom site, each row fifteen string properties with plain getters and setters.
 * setInfo stores the caller's list reference, so later edits to that list show through getInfo.
 * Only the outer class overrides toString; rows fall back to Object.toString, so printed output
 * shows the row class name and a hash code instead of field values.
 */
package com.lanlevio.buyup.domain;

import java.util.List;

public class InviteSiteOfSFSalesroomPOJO {
    private String success;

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

    /**
     * Null until setInfo runs; being declared after its accessors has no effect on behaviour.
     */
    private List<InfoArrayObject> info;

    /**
     * Non-static inner class: rows need an outer instance to be created, as outer.new
     * InfoArrayObject(), and hold a reference to it.
     */
    public class InfoArrayObject{
        private String exptype;
        private String chaochangFee;
        private String chaozhongFee;
        /**
         * Currency kept apart from the chaochangFee amount; a caller needs both to read the fee,
         * and nothing checks that both are present.
         */
        private String chaochangFee_currency;

        private String surcharge_collect;

        /**
         * Pairs with surcharge_collect the same way the fee currency pairs with its amount.
         */
        private String surcharge_collect_currency;

        private String xmlfile;

        /**
         * allowcollect and allowprepaid are raw strings; the setters accept any value, null
         * included.
         */
        private String allowcollect;
        private String allowprepaid;

        private String expensivegoods;

        private String tui;

        private String area1;

        private  String area2;

        private String remark;

        private String jifeitgw;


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
        public String getJifeitgw() {
            return jifeitgw;
        }

        public void setJifeitgw(String jifeitgw) {
            this.jifeitgw = jifeitgw;
        }

    }
    /**
     * Each element of info prints through Object.toString, as the row class name followed by @ and
     * a hex hash code, because InfoArrayObject does not override it.
     */
    @Override
    public String toString() {
        return "InviteSiteOfSFSalesroomPOJO{" +
                "success='" + success + '\'' +
                ", info=" + info +
                '}';
    }
}
