/*
 * Holds a reply that carries a success string and a list of partner-site entries, each entry being
 * a flat set of string fields for carrier, pricing, pickup, limits, location and contact data. A
 * caller or mapper fills the outer object through setSuccess and setInfo and reads each entry
 * through its getters. Nothing is computed, validated or converted here. Every value, including
 * weights, lengths, coordinates and flags, stays a String, so parsing and unit handling are left
 * to the caller.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.List;

public class CollaborateSiteDetailResult implements Serializable {

    /**
     * 合作夥伴詳細資訊POJO
     */
    private static final long serialVersionUID = -7705149804582459435L;

    /**
     * Kept as a String, not a boolean, so callers must compare its text themselves; it is null
     * until setSuccess runs.
     */
    private String success;
    /**
     * Null until setInfo is called; the setter stores the list reference as given, so later
     * changes made through that same reference show up here.
     */
    private List<CollaborateSiteDetailInfo> info;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored reference itself, so a caller that edits the returned list edits this
     * object's entries.
     */
    public List<CollaborateSiteDetailInfo> getInfo() {
        return info;
    }

    public void setInfo(List<CollaborateSiteDetailInfo> info) {
        this.info = info;
    }

    public class CollaborateSiteDetailInfo implements Serializable {

        /**
         * Stream version for entries; because the class is non-static, serializing an entry also
         * writes its enclosing CollaborateSiteDetailResult, and that works only because the outer
         * type implements Serializable as well.
         */
        private static final long serialVersionUID = -2240244036847018954L;

        /**
         * Creating an entry in code needs an enclosing result, as in result.new
         * CollaborateSiteDetailInfo(); the entry then holds a hidden reference to that result.
         */
        private String expresscom; // 快遞承運商
        /**
         * firstweight and additionalweight have separate _collect versions below; the two pairs
         * are independent fields and nothing here keeps them consistent.
         */
        private String firstweight; // 首重
        private String additionalweight; // 續重
        /**
         * prepaidcurrency and prepaid_currency are two distinct fields with their own accessors;
         * setting one leaves the other unchanged, so a name-based mapper fills only the one whose
         * name matches the incoming key.
         */
        private String prepaidcurrency; // 寄件（預付）
        private String firstweight_collect; // 首重 (到付)
        private String additionalweight_collect; // 續重 (到付)
        /**
         * collectcurrency and collect_currency likewise stay separate; reading the wrong one
         * returns null even when the other is set.
         */
        private String collectcurrency; // 收件（代收）
        private String address; // 領取
        private String dutytime; // 上班時間
        /**
         * freeday and charge_afterfree are plain text; no day count or fee is derived from them
         * here.
         */
        private String freeday; // 第幾天免費
        private String charge_afterfree; // 超過天數收費
        /**
         * The limits below carry no unit of their own; weight_unit and length_unit are separate
         * strings, so a caller that compares a parcel against limitlength or limitweight must read
         * those units too.
         */
        private String limitlength; // 最大長度
        private String limitweight; // 重量限制
        private String limitweight_single; // 单件限重
        /**
         * A flag stored as text rather than boolean, so its accepted values are whatever the
         * source sends.
         */
        private String allowcollect; // 是否可到付
        private String allowcollect_hktohk; // 是否可直接港对港（到付）
        private String zqdremark; // 备注
        /**
         * Two coordinate pairs, lat/lng and lat_gd/lng_gd, are stored side by side as strings; no
         * conversion between them happens in this class, and each needs parsing before use as a
         * number.
         */
        private String lat;
        private String lng;
        private String lat_gd;
        private String lng_gd;
        private String smsnote; // 短信说明
        private String tel; // 联系电话
        private String prepaid_currency;  // 预付币种
        private String collect_currency; // 收件币种
        private String weight_unit; // 重量单位
        private String length_unit; // 长度单位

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

        public String getPrepaidcurrency() {
            return prepaidcurrency;
        }

        public void setPrepaidcurrency(String prepaidcurrency) {
            this.prepaidcurrency = prepaidcurrency;
        }

        public String getFirstweight_collect() {
            return firstweight_collect;
        }

        public void setFirstweight_collect(String firstweight_collect) {
            this.firstweight_collect = firstweight_collect;
        }

        public String getAdditionalweight_collect() {
            return additionalweight_collect;
        }

        public void setAdditionalweight_collect(String additionalweight_collect) {
            this.additionalweight_collect = additionalweight_collect;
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

        public String getLimitweight() {
            return limitweight;
        }

        public void setLimitweight(String limitweight) {
            this.limitweight = limitweight;
        }

        public String getLimitweight_single() {
            return limitweight_single;
        }

        public void setLimitweight_single(String limitweight_single) {
            this.limitweight_single = limitweight_single;
        }

        public String getAllowcollect() {
            return allowcollect;
        }

        public void setAllowcollect(String allowcollect) {
            this.allowcollect = allowcollect;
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
