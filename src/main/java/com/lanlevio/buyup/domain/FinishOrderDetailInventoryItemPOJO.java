/*
 * Holds a reply with a success string and a list of InfoArrayObject entries, each a flat record of
 * sixteen string fields about one shipment: numbers, carrier, weights, goods, state, destination,
 * import date and warehouse. The setters store values as given and the getters return them, with
 * no parsing or validation. toString prints the outer fields and then the list, which in turn
 * prints every entry field. InfoArrayObject has the same sixteen fields, in the same order, as
 * GoodsStateForInternational.GoodsStateDataForInternational, yet the two types are unrelated, so
 * changing one leaves the other as it was.
 */
package com.lanlevio.buyup.domain;

import java.util.List;

/**
 * 會員已提貨訂單詳細物流明細項目
 */
public class FinishOrderDetailInventoryItemPOJO {

    /**
     * A String rather than a boolean; its meaning is left to the caller's own comparison.
     */
    private String success;
    /**
     * Null until setInfo runs; the reference is kept without copying, so edits to the passed list
     * are visible here.
     */
    private List<InfoArrayObject> info;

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
     * Embeds info through List.toString, so each entry appears via InfoArrayObject.toString,
     * between square brackets and separated by commas.
     */
    @Override
    public String toString() {
        return "FinishOrderDetailInventoryItemPOJO{" +
                "success='" + success + '\'' +
                ", info=" + info +
                '}';
    }

    /**
     * A non-static inner class: each instance holds a hidden reference to an enclosing
     * FinishOrderDetailInventoryItemPOJO, and building one in code takes the form outer.new
     * InfoArrayObject().
     */
    public class InfoArrayObject{

        private String id;
        /**
         * expressnum and expressnum_warehouse are separate fields; nothing here links or copies
         * one into the other.
         */
        private String expressnum;
        private String expressnum_warehouse;
        private String expresscom;
        /**
         * Weights and the quantity below are strings, so arithmetic on them needs parsing first,
         * and an empty or non-numeric value fails only at that point.
         */
        private String factualweight;
        private String vloumeweight;
        private String vloumemark;
        private String chaochang;
        private String chaozhong;
        private String goodsname;
        private String goodsqty;
        private String remark;
        private String expstate;
        private String expdestination;
        /**
         * Raw text; no date format is enforced.
         */
        private String importdate;
        private String warehouse;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getExpressnum() {
            return expressnum;
        }

        public void setExpressnum(String expressnum) {
            this.expressnum = expressnum;
        }

        public String getExpressnum_warehouse() {
            return expressnum_warehouse;
        }

        public void setExpressnum_warehouse(String expressnum_warehouse) {
            this.expressnum_warehouse = expressnum_warehouse;
        }

        public String getExpresscom() {
            return expresscom;
        }

        public void setExpresscom(String expresscom) {
            this.expresscom = expresscom;
        }

        public String getFactualweight() {
            return factualweight;
        }

        public void setFactualweight(String factualweight) {
            this.factualweight = factualweight;
        }

        public String getVloumeweight() {
            return vloumeweight;
        }

        public void setVloumeweight(String vloumeweight) {
            this.vloumeweight = vloumeweight;
        }

        public String getVloumemark() {
            return vloumemark;
        }

        public void setVloumemark(String vloumemark) {
            this.vloumemark = vloumemark;
        }

        public String getChaochang() {
            return chaochang;
        }

        public void setChaochang(String chaochang) {
            this.chaochang = chaochang;
        }

        public String getChaozhong() {
            return chaozhong;
        }

        public void setChaozhong(String chaozhong) {
            this.chaozhong = chaozhong;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getGoodsqty() {
            return goodsqty;
        }

        public void setGoodsqty(String goodsqty) {
            this.goodsqty = goodsqty;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getExpstate() {
            return expstate;
        }

        public void setExpstate(String expstate) {
            this.expstate = expstate;
        }

        public String getExpdestination() {
            return expdestination;
        }

        public void setExpdestination(String expdestination) {
            this.expdestination = expdestination;
        }

        public String getImportdate() {
            return importdate;
        }

        public void setImportdate(String importdate) {
            this.importdate = importdate;
        }

        public String getWarehouse() {
            return warehouse;
        }

        public void setWarehouse(String warehouse) {
            this.warehouse = warehouse;
        }

        @Override
        public String toString() {
            // Every field is quoted, so a null id prints as id='null', the same as an id holding
            // the text null.
            return "InfoArrayObject{" +
                    "id='" + id + '\'' +
                    ", expressnum='" + expressnum + '\'' +
                    ", expressnum_warehouse='" + expressnum_warehouse + '\'' +
                    ", expresscom='" + expresscom + '\'' +
                    ", factualweight='" + factualweight + '\'' +
                    ", vloumeweight='" + vloumeweight + '\'' +
                    ", vloumemark='" + vloumemark + '\'' +
                    ", chaochang='" + chaochang + '\'' +
                    ", chaozhong='" + chaozhong + '\'' +
                    ", goodsname='" + goodsname + '\'' +
                    ", goodsqty='" + goodsqty + '\'' +
                    ", remark='" + remark + '\'' +
                    ", expstate='" + expstate + '\'' +
                    ", expdestination='" + expdestination + '\'' +
                    ", importdate='" + importdate + '\'' +
                    ", warehouse='" + warehouse + '\'' +
                    '}';
        }
    }
}
