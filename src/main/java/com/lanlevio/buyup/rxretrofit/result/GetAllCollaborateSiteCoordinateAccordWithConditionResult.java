/*
 * Holds one reply made of a success string, a message and a list of site records, each record
 * bundling area, location, contact and remark fields with fee data split into prepaid and collect
 * variants. The outer holder is a plain mutable bean with only the default constructor, so every
 * field stays null until its setter runs. The items live in a static nested class, so each one can
 * be serialized apart from the holder. Fees, coordinates and flags are all kept as text, while two
 * BigDecimal fields sit beside them for amounts held in decimal form.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Does not implement Serializable, so writing this holder to an ObjectOutputStream throws
 * NotSerializableException; only the items in its list can be written that way.
 */
public class GetAllCollaborateSiteCoordinateAccordWithConditionResult {
    /**
     * Kept as a String rather than a boolean, so callers compare its text; it is null until set.
     */
    private String success;
    private String msg;
    /**
     * Null until setInfo runs, with no empty-list default, so readers must check for null before
     * iterating.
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

    /**
     * Keeps the caller's list reference without copying, so later changes to that list, or to the
     * one getInfo returns, show through in this holder.
     */
    public void setInfo(List<CollaborateSiteCoordinateAccordWithCondition> info) {
        this.info = info;
    }

    /**
     * A static nested class, so it holds no reference to the outer result, which is not
     * Serializable; an item is serialized on its own.
     */
    public static class CollaborateSiteCoordinateAccordWithCondition implements Serializable{
        /**
         * Fixed version id: serialized items load across builds only while this value is
         * unchanged, and changing it makes earlier data fail with InvalidClassException; adding or
         * removing fields under the same id is tolerated, with absent fields left at their
         * defaults.
         */
        private static final long serialVersionUID=-4662599723372929260L;

        private String area1;
        private String area2;
        private String area3;
        private String exptype;
        /**
         * Fee fields here and below come in prepaid and collect pairs, each side with its own
         * currency string (prepaidcurrency, collectcurrency and the two surcharge currency
         * fields); keep the sides matched when reading or setting them.
         */
        private String freightfee_prepaid;
        private String freightfee_collect;
        private String prepaidcurrency;
        private String collectcurrency;
        private String surcharge_prepaid;
        private String surcharge_collect;
        private String surcharge_prepaid_currency;
        private String surcharge_collect_currency;
        private String chaochangFee;
        private String chaozhongFee;
        private String fixcompcode;
        /**
         * Flags are held as text, not booleans; this class fixes no accepted values, so any
         * string, including null, can be stored.
         */
        private String allowcollect;
        private String allowprepaid;
        private String tui;
        /**
         * Coordinates are strings: parse them, for example with Double.parseDouble, before any
         * arithmetic; a null or non-numeric value then fails at the parse, not here.
         */
        private String lat;
        private String lng;
        private String tel;
        private String dutyTime;
        private String remark;
        private String adminremark;
        private String jifeitgw;
        private String jifeitgw_collect;
        /**
         * The only numeric-typed fields; they are set apart from the string fee fields, so nothing
         * in this class keeps the two in step.
         */
        private java.math.BigDecimal bigDecimalAccountPrepaid;
        private java.math.BigDecimal bigDecimalAccountCollect;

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

        public String getSurcharge_prepaid_currency() {
            return surcharge_prepaid_currency;
        }

        public void setSurcharge_prepaid_currency(String surcharge_prepaid_currency) {
            this.surcharge_prepaid_currency = surcharge_prepaid_currency;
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

        public String getFixcompcode() {
            return fixcompcode;
        }

        public void setFixcompcode(String fixcompcode) {
            this.fixcompcode = fixcompcode;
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

        public String getJifeitgw_collect() {
            return jifeitgw_collect;
        }

        public void setJifeitgw_collect(String jifeitgw_collect) {
            this.jifeitgw_collect = jifeitgw_collect;
        }

        /**
         * Returns the stored BigDecimal itself; BigDecimal is immutable, so sharing it cannot
         * alter this item.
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
