/*
 * Holds one result made of a string success flag, a message and a list of MergeList items, each a
 * flat record of text fields plus selection, question and deadline state. The info list is both a
 * public field and exposed through accessors, so code can read or replace it either way; setInfo
 * keeps the caller's reference. Items mix public fields with private ones behind getters and
 * setters, and their boolean and long fields default to false and 0 when not set.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, like its inner MergeList, which holds an implicit reference to its enclosing
 * object, so serializing an item also serializes that object.
 */
public class MergeData implements Serializable {
    /**
     * Fixed, so serialized MergeData stays readable across changes that keep compatible fields;
     * change it only when old serialized forms must be rejected.
     */
    private static final long serialVersionUID = 2868059766584486669L;
    private String success;
    private String msg;
    /**
     * Public as well as exposed through getInfo and setInfo, so direct writes bypass the setter;
     * null until assigned.
     */
    public  List<MergeList> info;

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

    public List<MergeList> getInfo() {
        return info;
    }

    public void setInfo(List<MergeList> info) {
        this.info = info;
    }


    /**
     * Inner, not static: every instance is tied to an enclosing MergeData.
     * MergeGoodsCompositeEntity keeps these in its own Serializable field, which serializes
     * with them.
     */
    public class  MergeList implements Serializable {
        /**
         * MergeList declares no serialVersionUID, so the JVM derives one from the class shape;
         * changing its fields or non-private methods makes earlier serialized items fail to load
         * with InvalidClassException.
         */
        public String id;
        public String importdate;
        public String expressnum;
        public String expresscom;
        /**
         * Weights and lengths are kept as strings, so any comparison or sum needs parsing first.
         */
        public String factualweight;
        public String vloumeweight;
        public String goodslength;
        public String goodstype;
        public String vloumemark;
        public String goodstyperemark;
        public String cutremark;
        public String orderstate;
        public String chaozhong;
        /**
         * warehouse and goodstypeqty are private while their neighbours are public, so outside
         * code reaches them only through their getters and setters.
         */
        private String warehouse;
        private String goodstypeqty;
        public String warehouse_shortcode;
        /**
         * The getter is isSelected() and the setter setSelected(boolean), so tools that follow
         * bean naming see a property named selected; defaults to false.
         */
        private boolean isSelected;
        /**
         * Same bean pattern as isSelected: accessors isQuestion and setQuestion, default false.
         */
        private boolean isQuestion;
        /**
         * Primitive long, so an unset deadline reads as 0; no unit is fixed by this class.
         */
        private long  deadline;
        public String getImportdate() {
            return importdate;
        }

        public void setImportdate(String importdate) {
            this.importdate = importdate;
        }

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

        public String getGoodslength() {
            return goodslength;
        }

        public void setGoodslength(String goodslength) {
            this.goodslength = goodslength;
        }

        public String getGoodstype() {
            return goodstype;
        }

        public void setGoodstype(String goodstype) {
            this.goodstype = goodstype;
        }

        public String getGoodstyperemark() {
            return goodstyperemark;
        }

        public void setGoodstyperemark(String goodstyperemark) {
            this.goodstyperemark = goodstyperemark;
        }

        public String getCutremark() {
            return cutremark;
        }

        public void setCutremark(String cutremark) {
            this.cutremark = cutremark;
        }

        public String getOrderstate() {
            return orderstate;
        }

        public void setOrderstate(String orderstate) {
            this.orderstate = orderstate;
        }

        public String getChaozhong() {
            return chaozhong;
        }

        public void setChaozhong(String chaozhong) {
            this.chaozhong = chaozhong;
        }


        public String getWarehouse_shortcode() {
            return warehouse_shortcode;
        }

        public void setWarehouse_shortcode(String warehouse_shortcode) {
            this.warehouse_shortcode = warehouse_shortcode;
        }

        public String getWarehouse() {
            return warehouse;
        }

        public void setWarehouse(String warehouse) {
            this.warehouse = warehouse;
        }

        public String getGoodstypeqty() {
            return goodstypeqty;
        }

        public void setGoodstypeqty(String goodstypeqty) {
            this.goodstypeqty = goodstypeqty;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * The parameter is named selected, distinct from the field isSelected, so the assignment
         * needs no this. prefix.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isQuestion() {
            return isQuestion;
        }

        public void setQuestion(boolean question) {
            isQuestion = question;
        }

        public long getDeadline() {
            return deadline;
        }

        public void setDeadline(long deadline) {
            this.deadline = deadline;
        }
    }
}
