/*
 * Holds delivery-option fees. Each nested item describes one delivery type with its prepaid and
 * collect freight, surcharges and their currencies, flags saying whether each payment mode is
 * allowed, and a remark, all as strings read through getters. The two BigDecimal totals can only
 * be written, through their setters.
 */
package com.lanlevio.buyup.data;

import java.math.BigDecimal;

/**
 * 台湾派送方式运费
 */
public class M3ExpressData {

    /**
     * Static, so items can be created without an outer M3ExpressData instance.
     */
    public static class M3ExpressDataItem {
        private String exptype;
        /**
         * Fee amounts stay as strings here and are not parsed; only the two totals are BigDecimal.
         */
        private String freightfee_prepaid;
        private String freightfee_collect;
        private String chaochangFee;
        private String chaozhongFee;
        private String prepaidcurrency;
        private String collectcurrency;
        private String surcharge_prepaid;
        private String surcharge_collect;
        /**
         * The allow flags are strings too, so callers compare their text rather than a boolean.
         */
        private String allowcollect;
        private String allowprepaid;
        private String remark;
        private BigDecimal bigDecimalAccountPrepaid; // 预付合计
        private BigDecimal bigDecimalAccountCollect; // 到付合计

        public String getExptype() {
            return exptype;
        }

        public String getFreightfee_prepaid() {
            return freightfee_prepaid;
        }

        public String getFreightfee_collect() {
            return freightfee_collect;
        }

        public String getChaochangFee() {
            return chaochangFee;
        }

        public String getChaozhongFee() {
            return chaozhongFee;
        }

        public String getPrepaidcurrency() {
            return prepaidcurrency;
        }

        public String getCollectcurrency() {
            return collectcurrency;
        }

        public String getSurcharge_prepaid() {
            return surcharge_prepaid;
        }

        public String getSurcharge_collect() {
            return surcharge_collect;
        }

        public String getAllowcollect() {
            return allowcollect;
        }

        public String getAllowprepaid() {
            return allowprepaid;
        }

        public String getRemark() {
            return remark;
        }

        public void setBigDecimalAccountPrepaid(BigDecimal bigDecimalAccountPrepaid) {
            this.bigDecimalAccountPrepaid = bigDecimalAccountPrepaid;
        }

        public void setBigDecimalAccountCollect(BigDecimal bigDecimalAccountCollect) {
            this.bigDecimalAccountCollect = bigDecimalAccountCollect;
        }
    }
}
