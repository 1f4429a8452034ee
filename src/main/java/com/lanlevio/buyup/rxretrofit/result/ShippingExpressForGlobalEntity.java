/*
 * Holds one shipment record as a plain mutable bean of sixteen String fields. Each field has a
 * getter that returns it unchanged and a setter that overwrites it, with no validation, defaults
 * or conversion. Any field therefore reads null until its setter has been called.
 */
package com.lanlevio.buyup.rxretrofit.result;

/**
 * The getter and setter names are built from the field names exactly as written, including the
 * underscore in expressnum_warehouse. Renaming a field therefore means renaming its pair of
 * accessors too.
 */
public class ShippingExpressForGlobalEntity {
    private String id;
    private String expressnum;                     //客户运单号
    private String expressnum_warehouse;           //仓库运单号
    private String expresscom;                     //快递公司
    /**
     * The weights and sizes below are kept as text rather than numbers. Code that computes with
     * them has to parse them itself and handle null or non-numeric content.
     */
    private String factualweight;                  //实重
    private String vloumeweight;                   //体积重
    private String vloumemark;                     //体积尺寸
    private String chaochang;                      //超长尺寸
    private String chaozhong;                      //超重重量
    private String goodsname;                      //商品名称
    /**
     * The quantity is also a String, so any arithmetic on it needs an explicit parse that can
     * throw on bad input.
     */
    private String goodsqty;                       //商品数量
    private String remark;                         //备注
    private String expstate;                       //运单状态
    /**
     * These last three fields carry no inline description. Like the rest, they are stored and
     * returned exactly as given.
     */
    private String expdestination;
    private String importdate;
    private String warehouse;

    /**
     * Every getter in this class returns its field directly, and every setter accepts any value,
     * null included.
     */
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
}
