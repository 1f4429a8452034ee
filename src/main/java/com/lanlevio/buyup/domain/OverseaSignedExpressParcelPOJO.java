/*
 * Holds a success text and a list of InfoArrayObject rows of sixteen text fields each, filled and
 * read through plain accessors that store and return values unchanged. The outer class is not
 * Serializable, so only the rows travel inside a serialized OverseaMerge1SendData, while the
 * response wrapper stays behind. A row's toString quotes every field, but the outer class defines
 * no toString, so printing it gives Object's default class-name-and-hash text.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.List;

public class OverseaSignedExpressParcelPOJO {

    /**
     * Kept as text; nothing here interprets it.
     */
    private String success;
    private List<InfoArrayObject> info;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list, not a copy. Rows taken from it and placed in another list are the
     * same objects, so later setter calls on them show in both places.
     */
    public List<InfoArrayObject> getInfo() {
        return info;
    }

    public void setInfo(List<InfoArrayObject> info) {
        this.info = info;
    }

    /**
     * Static and Serializable: OverseaMerge1SendData is Serializable and keeps these rows in its
     * mergeList, without this response around them.
     */
    public static class InfoArrayObject implements Serializable {

        /**
         * No serialVersionUID is declared, so Java serialization derives one from the class's
         * structure. Adding, removing or retyping a field changes that value, and rows serialized
         * before the change then fail to read back with InvalidClassException.
         */
        private String id;
        private String expressnum;
        private String expressnum_warehouse;
        private String expresscom;
        /**
         * factualweight, vloumeweight, chaochang and chaozhong are text, so comparing or adding
         * them needs parsing by the caller; "1.50" and "1.5" are different strings here.
         */
        private String factualweight;
        private String vloumeweight;
        private String vloumemark;
        private String chaochang;
        private String chaozhong;
        private String goodsname;
        /**
         * Text, not a number, so an unset value is null and no range is checked.
         */
        private String goodsqty;
        private String remark;
        private String expstate;
        private String expdestination;
        /**
         * Held as text; no date format is enforced.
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
            // Prints all sixteen fields in declaration order, each in single quotes, so a null
            // field appears as 'null' and an empty one as ''. This is also what List.toString
            // shows for each row in info.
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
