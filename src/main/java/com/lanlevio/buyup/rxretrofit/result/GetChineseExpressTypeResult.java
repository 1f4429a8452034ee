/*
 * Holds a reply made of a success string, a message and a list of express-type records, each
 * giving prepaid and collect fees, their currencies, surcharges, flags, a file name and a remark
 * as text, plus two BigDecimal amounts. Both the holder and its items implement Serializable. The
 * items are inner, not static, classes, so each one is tied to an enclosing holder instance.
 * Fields start null and are filled only through setters, and an item's toString prints most of its
 * text fields for logging.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class GetChineseExpressTypeResult implements Serializable {
    /**
     * Explicit version id for the holder; serialized holders reload only while it stays 1L, and
     * writing a holder also writes every item in its info list.
     */
    private static final long serialVersionUID=1L;
    private String success;
    private String msg;
    /**
     * Null until setInfo runs; the list is stored and returned by reference, never copied.
     */
    private List<M3Express_gnth_DataItem> info;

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

    public List<M3Express_gnth_DataItem> getInfo() {
        return info;
    }

    public void setInfo(List<M3Express_gnth_DataItem> info) {
        this.info = info;
    }

    /**
     * Non-static inner class that implements Serializable, so an outer object whose list holds
     * these items can be serialized together with them.
     */
    public class M3Express_gnth_DataItem implements Serializable {
        /**
         * Because this class is inner, code outside the holder creates an item with holder.new
         * M3Express_gnth_DataItem(), and each item keeps a hidden reference to that holder.
         */
        private String exptype;
        private String jifeitgw;
        private String jifeitgw_collect;
        private String freightfee_prepaid;
        private String freightfee_collect;
        private String chaochangFee;
        private String chaozhongFee;
        private String prepaidcurrency;
        private String collectcurrency;
        /**
         * Held as a plain string; nothing in this class reads or parses the file it names.
         */
        private String xmlfile;
        private String allowcollect;
        private String allowprepaid;
        private String remark;
        /**
         * Surcharges here have no currency fields of their own, unlike the fee pairs above, and
         * toString leaves them out.
         */
        private String surcharge_prepaid;
        private String surcharge_collect;
        /**
         * The runtime derives this item's serialization id from the class shape, as none is
         * declared, so adding or removing a field changes it and earlier serialized items then
         * fail to load; these amounts are set apart from the string fees and are never synced with
         * them.
         */
        private java.math.BigDecimal bigDecimalAccountPrepaid;
        private java.math.BigDecimal bigDecimalAccountCollect;


        public String getExptype() {
            return exptype;
        }

        public void setExptype(String exptype) {
            this.exptype = exptype;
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

        @Override
        public String toString() {
            // Prints thirteen of the fifteen string fields as name='value' pairs, skipping
            // surcharge_prepaid, surcharge_collect and both BigDecimal amounts; a null field
            // prints as the text null, e.g. exptype='null'.
            return "M3Express_gnth_DataItem{" +
                    "exptype='" + exptype + '\'' +
                    ", jifeitgw='" + jifeitgw + '\'' +
                    ", jifeitgw_collect='" + jifeitgw_collect + '\'' +
                    ", freightfee_prepaid='" + freightfee_prepaid + '\'' +
                    ", freightfee_collect='" + freightfee_collect + '\'' +
                    ", chaochangFee='" + chaochangFee + '\'' +
                    ", chaozhongFee='" + chaozhongFee + '\'' +
                    ", prepaidcurrency='" + prepaidcurrency + '\'' +
                    ", collectcurrency='" + collectcurrency + '\'' +
                    ", xmlfile='" + xmlfile + '\'' +
                    ", allowcollect='" + allowcollect + '\'' +
                    ", allowprepaid='" + allowprepaid + '\'' +
                    ", remark='" + remark + '\'' +
                    '}';
        }
    }
}
