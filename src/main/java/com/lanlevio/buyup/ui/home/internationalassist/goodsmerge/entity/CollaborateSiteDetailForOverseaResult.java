/*
 * Holds a response made of a success string and a list of site detail records. Each record stores
 * every value as a String, covering address, phone, opening time, free-storage days and charges,
 * weight and length limits with their units, currencies and two coordinate pairs. Nothing is
 * parsed or checked, so callers must convert numbers themselves and handle null for any field that
 * was never set. CollaborateSiteDetailForOversea is a non-static inner class, so code that builds
 * one directly needs an enclosing Result instance.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.entity;

import java.util.List;

public class CollaborateSiteDetailForOverseaResult {

    /**
     * Kept as a String rather than a boolean, so callers must compare its text to read the
     * outcome.
     */
    private String success;
    /**
     * This is null until it is set, and an empty list is a separate case from null.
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
     * Plain holder with one getter and setter per field and no logic between them.
     */
    public class CollaborateSiteDetailForOversea {

        /**
         * Weight-related values such as this one and firstweight are strings, so any arithmetic on
         * them must parse first and handle text that is not a number.
         */
        private String additionalweight;
        private String address;
        private String allowcollect_hktohk;
        private String charge_afterfree;
        private String collect_currency;
        /**
         * This field and collect_currency are separate, with their own getters and setters, and
         * neither one fills in the other.
         */
        private String collectcurrency;
        private String dutytime;
        private String expresscom;
        private String firstweight;
        private String freeday;
        /**
         * lat/lng and lat_gd/lng_gd are two independent coordinate pairs, so a caller must pick
         * the pair it needs explicitly.
         */
        private String lat;
        private String lat_gd;
        private String length_unit;
        private String limitlength;
        private String limitweight_lb;
        /**
         * The limits here and in limitweight_lb and limitlength are strings; weight_unit and
         * length_unit are stored separately and not applied to them.
         */
        private String limitweight_single_lb;
        private String lng;
        private String lng_gd;
        private String prepaid_currency;
        private String smsnote;
        private String tel;
        private String weight_unit;
        /**
         * Like every field here, this one is null if never set, and no default is applied.
         */
        private String zqdremark;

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
