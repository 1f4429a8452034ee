/*
 * Holds a success flag and a list of site detail records, each record a set of String fields with
 * plain getters and setters and no other logic. Every field, weights, lengths and coordinates
 * included, is a String, so callers must parse any number themselves and expect null for any field
 * never set. The record type is a non-static inner class, so each record can only be created
 * through an instance of the enclosing result.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.util.List;

public class CollaborateSiteDetailForOverseaResult {

    /**
     * Kept as text rather than a boolean; nothing in this class interprets it.
     */
    private String success;
    /**
     * Null until set; getInfo returns the stored list itself, so changes made through it alter
     * this result.
     */
    private List<CollaborateSiteDetailForOversea> info;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<CollaborateSiteDetailForOversea> getInfo() {
        return info;
    }

    public void setInfo(List<CollaborateSiteDetailForOversea> info) {
        this.info = info;
    }

    /**
     * Needs an enclosing instance: outside code writes result.new
     * CollaborateSiteDetailForOversea(), and only the implicit no-argument constructor exists.
     */
    public class CollaborateSiteDetailForOversea {

        private String address;
        private String collectcurrency;
        private String expresscom;
        /**
         * firstweight and additionalweight are text; any charge arithmetic needs them parsed
         * first, and either may be null.
         */
        private String firstweight;
        private String additionalweight;
        private String dutytime;
        private String freeday;
        private String charge_afterfree;
        private String limitlength;
        /**
         * limitweight_lb and limitweight_single_lb are separate text values; this class converts
         * no units.
         */
        private String limitweight_lb;
        private String limitweight_single_lb;
        private String allowcollect_hktohk;
        private String zqdremark;
        /**
         * Two coordinate pairs sit side by side, lat/lng and lat_gd/lng_gd, all as text; nothing
         * here converts between them or checks their range.
         */
        private String lat;
        private String lng;
        private String lat_gd;
        private String lng_gd;
        private String smsnote;
        private String tel;
        /**
         * prepaid_currency and collect_currency are fields apart from collectcurrency, each with
         * its own getter and setter.
         */
        private String prepaid_currency;
        private String collect_currency;
        /**
         * weight_unit and length_unit are stored as given and applied nowhere in this class.
         */
        private String weight_unit;
        private String length_unit;

        /**
         * Each accessor only reads or replaces its field; none validates, trims or copies its
         * argument.
         */
        public String getExpresscom() {
            return expresscom;
        }

        public void setExpresscom(String expresscom) {
            this.expresscom = expresscom;
        }

        public String getFirstweight() {
            return firstweight;
        }

        public void setFirstweight(String firstweight) {
            this.firstweight = firstweight;
        }

        public String getAdditionalweight() {
            return additionalweight;
        }

        public void setAdditionalweight(String additionalweight) {
            this.additionalweight = additionalweight;
        }

        public String getCollectcurrency() {
            return collectcurrency;
        }

        public void setCollectcurrency(String collectcurrency) {
            this.collectcurrency = collectcurrency;
        }


        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDutytime() {
            return dutytime;
        }

        public void setDutytime(String dutytime) {
            this.dutytime = dutytime;
        }

        public String getFreeday() {
            return freeday;
        }

        public void setFreeday(String freeday) {
            this.freeday = freeday;
        }

        public String getCharge_afterfree() {
            return charge_afterfree;
        }

        public void setCharge_afterfree(String charge_afterfree) {
            this.charge_afterfree = charge_afterfree;
        }

        public String getLimitlength() {
            return limitlength;
        }

        public void setLimitlength(String limitlength) {
            this.limitlength = limitlength;
        }

        public String getLimitweight_lb() {
            return limitweight_lb;
        }

        public void setLimitweight_lb(String limitweight_lb) {
            this.limitweight_lb = limitweight_lb;
        }

        public String getLimitweight_single_lb() {
            return limitweight_single_lb;
        }

        public void setLimitweight_single_lb(String limitweight_single_lb) {
            this.limitweight_single_lb = limitweight_single_lb;
        }

        public String getAllowcollect_hktohk() {
            return allowcollect_hktohk;
        }

        public void setAllowcollect_hktohk(String allowcollect_hktohk) {
            this.allowcollect_hktohk = allowcollect_hktohk;
        }

        public String getZqdremark() {
            return zqdremark;
        }

        public void setZqdremark(String zqdremark) {
            this.zqdremark = zqdremark;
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

        public String getSmsnote() {
            return smsnote;
        }

        public void setSmsnote(String smsnote) {
            this.smsnote = smsnote;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getPrepaid_currency() {
            return prepaid_currency;
        }

        public void setPrepaid_currency(String prepaid_currency) {
            this.prepaid_currency = prepaid_currency;
        }

        public String getCollect_currency() {
            return collect_currency;
        }

        public void setCollect_currency(String collect_currency) {
            this.collect_currency = collect_currency;
        }

        public String getWeight_unit() {
            return weight_unit;
        }

        public void setWeight_unit(String weight_unit) {
            this.weight_unit = weight_unit;
        }

        public String getLength_unit() {
            return length_unit;
        }

        public void setLength_unit(String length_unit) {
            this.length_unit = length_unit;
        }
    }
}
