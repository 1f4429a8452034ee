/*
 * Holds one server reply listing self-help spots: a success value and a list of
 * AvailableSelfHelpSpot entries. Each entry is a flat record of String fields with plain getters
 * and setters. Nothing here parses, checks or converts a value, so numbers, fees and flags arrive
 * and leave as text, and callers do any conversion. The nested class is Serializable, so a single
 * spot can be passed on through Java serialization, for example in an Android Bundle or Intent
 * extra. The outer wrapper is not Serializable.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.selfhelpspotmap;

import java.io.Serializable;
import java.util.List;

public class SelfHelpSpotListByRequirementOverseaResult {

    /**
     * Kept as a String, so callers must compare text rather than a number; it stays null until
     * set.
     */
    private String success;
    /**
     * Null until setInfo is called. The setter stores the given list and the getter returns that
     * same object, so changes made through either one show up in this result.
     */
    private List<AvailableSelfHelpSpot> info;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<AvailableSelfHelpSpot> getInfo() {
        return info;
    }

    public void setInfo(List<AvailableSelfHelpSpot> info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // The info part prints each AvailableSelfHelpSpot through Object.toString, because the
        // nested class does not override it, so entries appear as a class name and hash rather
        // than their fields.
        return "SelfHelpSpotListByRequirementResult{" + "success='" + success + '\'' + ", info=" + info + '}';
    }

    /**
     * Every field is a String with no default, so any value the filler did not set stays null.
     * surcharge_collect is stored apart from surcharge_collect_currency, so the two must be read
     * together to make sense of that amount.
     */
    public static class AvailableSelfHelpSpot implements Serializable {
        private String fixcompcode;
        private String remark;
        private String tui;
        private String area1;
        private String area2;
        /**
         * lat_gd and lng_gd hold text, so any numeric use needs a parse first, and a null or
         * non-numeric value makes Double.parseDouble throw.
         */
        private String lat_gd;
        private String lng_gd;
        private String tel;
        private String dutyTime;
        private String adminremark;
        private String jifeitgw;

        /**
         * These flags are Strings, so a check must compare text rather than test a boolean, and an
         * unset flag is null.
         */
        private String allowcollect_hktohk;

        private String allowprepaid_hktohk;
        private String expensivegoods;
        private String xmlfile;
        private String surcharge_collect;
        private String surcharge_collect_currency;
        private String chaozhongFee;
        private String chaochangFee;
        private String exptype;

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

        public String getXmlfile() {
            return xmlfile;
        }

        public void setXmlfile(String xmlfile) {
            this.xmlfile = xmlfile;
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

        public String getLat_gd() {
            return lat_gd;
        }

        public void setLat_gd(String lat_gd) {
            this.lat_gd = lat_gd;
        }

        public String getLng_gd() {
            return lng_gd;
        }

        public void setLng_gd(String lng_gd) {
            this.lng_gd = lng_gd;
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

        public String getFixcompcode() {
            return fixcompcode;
        }

        public void setFixcompcode(String fixcompcode) {
            this.fixcompcode = fixcompcode;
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
         * Returns the fixed constant below; it is static, so it says nothing about any one
         * instance.
         */
        public static long getSerialVersionUID() {
            return serialVersionUID;
        }

        /**
         * Fixed so that a serialized spot can still be read back after compatible edits to the
         * class. Changing the number makes spots serialized earlier fail to deserialize with
         * InvalidClassException.
         */
        private static final long serialVersionUID = 3447485930786456991L;

    }
}
