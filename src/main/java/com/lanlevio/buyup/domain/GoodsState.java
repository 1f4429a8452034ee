/*
 * Holds a logistics-detail reply: a success string, an error text, a message text and a list of
 * GoodsStateData entries, one per shipment. Each entry mixes public fields, which can be assigned
 * directly, with private ones reachable only through setters; both kinds are plain stores with no
 * checks. The isEmpty flag and imagepath live on each entry but are left out of its toString, so
 * logs built from toString never show them.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 会员个人物流明细表接口 POJO
 */
public class GoodsState implements Serializable {

    /**
     * Fixed stream version of the outer class; changing it stops earlier serialized replies from
     * loading.
     */
    private static final long serialVersionUID = -8477491019257878358L;

    /**
     * A String, not a boolean; callers compare its text to decide the outcome, and it stays null
     * until setSuccess runs.
     */
    private String success;
    /**
     * error and msg are separate fields; a reply may fill either, both or neither, and nothing
     * here enforces one.
     */
    private String error; // 錯誤的資訊
    private String msg; // 成功資料
    /**
     * The list reference passed to setInfo is kept as is, so later edits through that reference
     * change this object's entries.
     */
    private List<GoodsStateData> info; // 物流詳細資料

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<GoodsStateData> getInfo() {
        return info;
    }

    public void setInfo(List<GoodsStateData> info) {
        this.info = info;
    }

    /**
     * A non-static inner class. Serializing an entry also serializes its enclosing GoodsState.
     */
    public class GoodsStateData implements Serializable {

        /**
         * These fields down to chaozhong are public, so code may assign them directly and skip the
         * setters, which only assign anyway; the fields after them are private.
         */
        public  String id;
        public  String expressnum; // 快遞編號
        public  String expresscom; // 快遞公司
        public  String factualweight; // 實重
        public  String vloumeweight; // 材積重
        public  String vloumemark; // 材積狀態
        public  String goodslength; // 物品長度
        public  String goodstype; // 物品類型
        public  String goodstyperemark; // 物品類型備註
        public  String goodstypeqty; // 幾種物品類型訂單
        public  String cutremark; // 刪除照片修改物品類型
        /**
         * Free text here; no set of states is defined or checked in this class.
         */
        public  String orderstate; // 訂單狀態
        public  String expdestination; // 目的地
        /**
         * Stored unparsed; sorting by this value compares text, not dates.
         */
        public  String importdate; // 到庫日期
        public  String chaozhong; // 超重
        /**
         * Private and absent from toString, so it is set only through setImagepath and never
         * appears in printed output.
         */
        private String imagepath;

        /**
         * Private like warehouse; both are printed by toString.
         */
        private String  warehouse_shortcode; // 集運區簡碼
        private String warehouse ; // 集運區

        /**
         * Under bean naming, isEmpty() and setEmpty() expose this as property empty, while the
         * field itself is named isEmpty; a mapper that works on fields sees isEmpty, and one that
         * works on accessors sees empty. It defaults to false.
         */
        private boolean isEmpty;

        public String getChaozhong() {
            return chaozhong;
        }

        public void setChaozhong(String chaozhong) {
            this.chaozhong = chaozhong;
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

        public String getGoodstypeqty() {
            return goodstypeqty;
        }

        public void setGoodstypeqty(String goodstypeqty) {
            this.goodstypeqty = goodstypeqty;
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

        public String getImagepath() {
            return imagepath;
        }

        public void setImagepath(String imagepath) {
            this.imagepath = imagepath;
        }

        public boolean isEmpty() {
            return isEmpty;
        }

        public void setEmpty(boolean empty) {
            isEmpty = empty;
        }

        @Override
        public String toString() {
            // Quotes every printed value, so a null goodstype shows as goodstype='null', which
            // reads the same as the literal text null.
            return "GoodsStateData{" +
                    "id='" + id + '\'' +
                    ", expressnum='" + expressnum + '\'' +
                    ", expresscom='" + expresscom + '\'' +
                    ", factualweight='" + factualweight + '\'' +
                    ", vloumeweight='" + vloumeweight + '\'' +
                    ", vloumemark='" + vloumemark + '\'' +
                    ", goodslength='" + goodslength + '\'' +
                    ", goodstype='" + goodstype + '\'' +
                    ", goodstyperemark='" + goodstyperemark + '\'' +
                    ", goodstypeqty='" + goodstypeqty + '\'' +
                    ", cutremark='" + cutremark + '\'' +
                    ", orderstate='" + orderstate + '\'' +
                    ", expdestination='" + expdestination + '\'' +
                    ", importdate='" + importdate + '\'' +
                    ", chaozhong='" + chaozhong + '\'' +
                    ", warehouse_shortcode='" + warehouse_shortcode + '\'' +
                    ", warehouse='" + warehouse + '\'' +
                    '}';
        }
    }
}
