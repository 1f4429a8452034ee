/*
 * Data holders for a list of available self-help spots. The outer class pairs a success value with
 * the info list, and each AvailableSelfHelpSpot holds one spot's fields through getters and
 * setters. Every field, including the coordinates, is stored as a String, so callers must parse
 * any numbers or flags themselves. Only the nested class implements Serializable; the outer result
 * class does not.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge;

import java.io.Serializable;
import java.util.List;

/**
 * Only a container: its info list holds the actual spot entries.
 */
public class SelfHelpSpotListByRequirementResult {

    /**
     * Kept as a String rather than a boolean, so callers must compare its text to decide whether
     * the result succeeded.
     */
    private String success;
    /**
     * Stays null until setInfo is called, so readers should check for null before iterating.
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

    /**
     * Prints info through the list's own toString, which in turn calls each
     * AvailableSelfHelpSpot's toString.
     */
    @Override
    public String toString() {
        return "SelfHelpSpotListByRequirementResult{" +
                "success='" + success + '\'' +
                ", info=" + info +
                '}';
    }

    /**
     * Implements Serializable so instances can be written with standard Java serialization; every
     * field is a String, which is itself serializable.
     */
    public static class AvailableSelfHelpSpot implements Serializable {

        /**
         * Fixed version id: keeping it unchanged keeps previously serialized instances readable
         * after field changes, and changing it makes those instances fail to deserialize.
         */
        private static final long serialVersionUID = -9119878794573137739L;

        /**
         * Every field below starts as null and changes only through its setter; no value is
         * checked or converted.
         */
        private String exptype;
        private String expresscom;
        private String chaochangFee;
        private String chaozhongFee;
        /**
         * The fee, surcharge and currency fields come in prepaid and collect pairs, and each pair
         * is read and set independently.
         */
        private String freightfee_prepaid;
        private String freightfee_collect;
        private String prepaidcurrency;
        private String collectcurrency;
        private String dutytime;
        private String xmlfile;
        private String fixcompcode;
        private String allowcollect;
        private String allowprepaid;
        private String needziquaddress;
        private String expensivegoods;
        private String remark;
        private String area1;
        private String area2;
        private String tui;
        private String surcharge_prepaid;
        private String surcharge_collect;
        private String jifeitgw;
        private String jifeitgw_collect;
        /**
         * The coordinates are Strings here, while InvitingSiteForCollaborateSalesroomBean takes
         * doubles for its coordinate setters, so values must be parsed when moving between the
         * two.
         */
        private String lat_gd;
        private String lng_gd;
        private String address;

        public String getExptype() {
            return exptype;
        }

        public void setExptype(String exptype) {
            this.exptype = exptype;
        }

        public String getExpresscom() {
            return expresscom;
        }

        public void setExpresscom(String expresscom) {
            this.expresscom = expresscom;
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

        public String getFreightfee_prepaid() {
            return freightfee_prepaid;
        }

        public void setFreightfee_prepaid(String freightfee_prepaid) {
            this.freightfee_prepaid = freightfee_prepaid;
        }

        public String getFreightfee_collect() {
            return freightfee_collect;
        }

        public void setFreightfee_collect(String freightfee_collect) {
            this.freightfee_collect = freightfee_collect;
        }

        public String getPrepaidcurrency() {
            return prepaidcurrency;
        }

        public void setPrepaidcurrency(String prepaidcurrency) {
            this.prepaidcurrency = prepaidcurrency;
        }

        public String getCollectcurrency() {
            return collectcurrency;
        }

        public void setCollectcurrency(String collectcurrency) {
            this.collectcurrency = collectcurrency;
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

        public String getNeedziquaddress() {
            return needziquaddress;
        }

        public void setNeedziquaddress(String needziquaddress) {
            this.needziquaddress = needziquaddress;
        }

        public String getExpensivegoods() {
            return expensivegoods;
        }

        public void setExpensivegoods(String expensivegoods) {
            this.expensivegoods = expensivegoods;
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

        public String getSurcharge_prepaid() {
            return surcharge_prepaid;
        }

        public void setSurcharge_prepaid(String surcharge_prepaid) {
            this.surcharge_prepaid = surcharge_prepaid;
        }

        public String getSurcharge_collect() {
            return surcharge_collect;
        }

        public void setSurcharge_collect(String surcharge_collect) {
            this.surcharge_collect = surcharge_collect;
        }

        /**
         * Prints only some fields: expresscom, dutytime, fixcompcode, tui, jifeitgw,
         * jifeitgw_collect, lat_gd, lng_gd and address do not appear in the output.
         */
        @Override
        public String toString() {
            return "AvailableSelfHelpSpot{" +
                    "exptype='" + exptype + '\'' +
                    ", chaochangFee='" + chaochangFee + '\'' +
                    ", chaozhongFee='" + chaozhongFee + '\'' +
                    ", freightfee_prepaid='" + freightfee_prepaid + '\'' +
                    ", freightfee_collect='" + freightfee_collect + '\'' +
                    ", prepaidcurrency='" + prepaidcurrency + '\'' +
                    ", collectcurrency='" + collectcurrency + '\'' +
                    ", xmlfile='" + xmlfile + '\'' +
                    ", allowcollect='" + allowcollect + '\'' +
                    ", allowprepaid='" + allowprepaid + '\'' +
                    ", needziquaddress='" + needziquaddress + '\'' +
                    ", expensivegoods='" + expensivegoods + '\'' +
                    ", remark='" + remark + '\'' +
                    ", area1='" + area1 + '\'' +
                    ", area2='" + area2 + '\'' +
                    ", surcharge_prepaid='" + surcharge_prepaid + '\'' +
                    ", surcharge_collect='" + surcharge_collect + '\'' +
                    '}';
        }

        /**
         * The getters and setters from here down follow the same plain pattern as those above and
         * are placed after toString.
         */
        public String getJifeitgw() {
            return jifeitgw;
        }

        public void setJifeitgw(String jifeitgw) {
            this.jifeitgw = jifeitgw;
        }

        public String getJifeitgw_collect() {
            return jifeitgw_collect;
        }

        public void setJifeitgw_collect(String jifeitgw_collect) {
            this.jifeitgw_collect = jifeitgw_collect;
        }

        /**
         * Returns the raw String exactly as it was set, with no numeric parsing or validation.
         */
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

        /**
         * May be null if setAddress was never called, because no default value is assigned.
         */
        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTui() {
            return tui;
        }

        public void setTui(String tui) {
            this.tui = tui;
        }

        public String getDutytime() {
            return dutytime;
        }

        public void setDutytime(String dutytime) {
            this.dutytime = dutytime;
        }

        /**
         * Like every other accessor here, this returns the stored String unchanged.
         */
        public String getFixcompcode() {
            return fixcompcode;
        }

        public void setFixcompcode(String fixcompcode) {
            this.fixcompcode = fixcompcode;
        }
    }
}
