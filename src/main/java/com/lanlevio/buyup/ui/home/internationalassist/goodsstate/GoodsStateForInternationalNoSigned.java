/*
 * Holds one parsed response listing unsigned overseas-warehouse shipments: an integer success
 * value plus a list of InfoArrayObject rows, each row being a set of plain string fields with
 * getters and setters. In these files, NoRepertoryGoodsStateForInternationalAdapter reads the
 * warehouse, expressnum, expresscom, goodsname and remark fields of each row to fill list items.
 * The other fields are carried and printed by toString.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsstate;

import java.util.List;

/**
 * 海外国际助手物流状态-未签收（JSON实体类）
 */

public class GoodsStateForInternationalNoSigned {

    /**
     * Stored exactly as given; no code here checks or interprets its value.
     */
    private int success;
    /**
     * May be null if never set; the list adapter counts a null list as zero rows, so getInfo() can
     * be passed to it directly.
     */
    private List<InfoArrayObject> info;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public List<InfoArrayObject> getInfo() {
        return info;
    }

    public void setInfo(List<InfoArrayObject> info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // Each row's own toString is appended through the list's string form, so a whole response
        // prints on one line, and a null info prints as null.
        return "GoodsStateForInternationalNoSigned{" +
                "success=" + success +
                ", info=" + info +
                '}';
    }

    /**
     * As a non-static inner class, each row instance is bound to an enclosing response instance.
     */
    public class InfoArrayObject {
        private String id;// 入库 运单号of运单号表
        private String expressnum;// 订单编号of内部运单号
        private String expressnum_warehouse;// 海外国际助手.运单信息.运单号 of外部运单号
        private String expresscom;// 所属物流企业of物流公司名称
        private String goodsname;// 物品名称of物品名称
        /**
         * A count kept as text, so nothing here parses or validates it as a number.
         */
        private String goodsqty;// 商品个数of商品数量
        private String remark;// 备注of备注
        private String expstate;// 入库 状态of海外入库的状态
        private String expdestination;// 入库 目的地of目的地
        private String warehouse;// 仓库名称of仓库名称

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

        public String getWarehouse() {
            return warehouse;
        }

        public void setWarehouse(String warehouse) {
            this.warehouse = warehouse;
        }

        @Override
        public String toString() {
            // Every field is wrapped in single quotes, so a null field prints as 'null' inside the
            // quotes.
            return "InfoArrayObject{" +
                    "id='" + id + '\'' +
                    ", expressnum='" + expressnum + '\'' +
                    ", expressnum_warehouse='" + expressnum_warehouse + '\'' +
                    ", expresscom='" + expresscom + '\'' +
                    ", goodsname='" + goodsname + '\'' +
                    ", goodsqty='" + goodsqty + '\'' +
                    ", remark='" + remark + '\'' +
                    ", expstate='" + expstate + '\'' +
                    ", expdestination='" + expdestination + '\'' +
                    ", warehouse='" + warehouse + '\'' +
                    '}';
        }
    }
}
