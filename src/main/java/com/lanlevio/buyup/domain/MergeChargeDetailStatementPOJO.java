/*
 * Holds one result made of a string success flag and a list of InfoArrayObject rows, each summing
 * one warehouse's merged charges: weight and total charge as BigDecimal, a bag count as int, and
 * remarks as text. setInfo stores the caller's list reference directly. Both classes override
 * toString, and the outer text embeds each row through the list's toString.
 */
package com.lanlevio.buyup.domain;

import java.math.BigDecimal;
import java.util.List;

public class MergeChargeDetailStatementPOJO {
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

    private List<InfoArrayObject> info;

    public class InfoArrayObject{
        //仓库
        private String warehouse;
        //仓库所有事项
        private String warehouseremark;
        //实际总重量
        private BigDecimal subweight;

        /**
         * BigDecimal keeps decimal amounts exact; like subweight it is null until set, so callers
         * must check before arithmetic such as add.
         */
        private BigDecimal totalcharge;
        //admin所有事项
        private String chargeremark;
        //总计袋数
        private int sumOfBag;

        public String getWarehouse() {
            return warehouse;
        }

        public void setWarehouse(String warehouse) {
            this.warehouse = warehouse;
        }

        public String getWarehouseremark() {
            return warehouseremark;
        }

        public void setWarehouseremark(String warehouseremark) {
            this.warehouseremark = warehouseremark;
        }

        public BigDecimal getSubweight() {
            return subweight;
        }

        public void setSubweight(BigDecimal subweight) {
            this.subweight = subweight;
        }

        public BigDecimal getTotalcharge() {
            return totalcharge;
        }

        public void setTotalcharge(BigDecimal totalcharge) {
            this.totalcharge = totalcharge;
        }

        public String getChargeremark() {
            return chargeremark;
        }

        public void setChargeremark(String chargeremark) {
            this.chargeremark = chargeremark;
        }

        /**
         * sumOfBag is a primitive int, so an unset count reads as 0, not null, and cannot be told
         * apart from a real zero.
         */
        public int getSumOfBag() {
            return sumOfBag;
        }

        public void setSumOfBag(int sumOfBag) {
            this.sumOfBag = sumOfBag;
        }

        /**
         * BigDecimal fields print through their own toString, so a value set as new
         * BigDecimal("1.50") shows as 1.50, keeping its scale.
         */
        @Override
        public String toString() {
            return "InfoArrayObject{" +
                    "warehouse='" + warehouse + '\'' +
                    ", warehouseremark='" + warehouseremark + '\'' +
                    ", subweight=" + subweight +
                    ", totalcharge=" + totalcharge +
                    ", chargeremark='" + chargeremark + '\'' +
                    ", sumOfBag=" + sumOfBag +
                    '}';
        }
    }
    @Override
    public String toString() {
        return "MergeChargeDetailStatementPOJO{" +
                "success='" + success + '\'' +
                ", info=" + info +
                '}';
    }
}
