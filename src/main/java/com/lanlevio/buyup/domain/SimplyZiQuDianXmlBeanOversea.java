/*
 * A variant of the self-pickup record that holds location, contact, availability, fee,
 * payment-mode and surcharge values as passive fields behind plain accessors. Compared with
 * SimplyZiQuDianXmlBean, it has no BigDecimal amounts and no prepaid freight or surcharge fields,
 * and it keeps tui as a String. It adds adminremark and a currency for the collect surcharge.
 * Nothing is computed or checked, and there is no toString override, so printing an instance shows
 * only Object's class-name-and-hash form.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;

/**
 * 简单的自取点
 * 别的地方不要用。
 */
public class SimplyZiQuDianXmlBeanOversea implements Serializable {

    /**
     * Has the same numeric value as SimplyZiQuDianXmlBean's constant, but serialization also
     * matches on class name, so the two classes' streams stay distinct. Keeping the number fixed
     * lets streams from an older field layout still load.
     */
    private static final long serialVersionUID = -541495487291757753L;

    private int id;
    private String name;
    /**
     * Doubles that default to 0.0, so an unset coordinate reads as a real position. lat_gd and
     * lng_gd are stored independently, with no conversion between the pairs here.
     */
    private double lat;
    private double lng;
    private double lat_gd;
    private double lng_gd;
    private String tel;
    private String dutyTime;//闭店时间,早8点-晚10点
    private String address;
    private String area;
    /**
     * Fees are text like the other amounts here, so parsing and handling of empty values fall to
     * the reader.
     */
    private String chaochangFee;
    private String chaozhongFee;

    /**
     * The accessors isUsable() and setUsable() expose the bean property usable, while the field
     * itself is named isUsable. It reads false until set.
     */
    private boolean isUsable;//0是闭店、禁用、1是开店可用

    private String exptype;//航空，空运等　
    private String xmlfile;//0或1，果等于1，说明此模式不接受这个自取点
    private String allowcollect;//整型，是否到付, 0 : 到付;1 : 不到付
    private String allowprepaid;//整型，是预付, 0 : 预付; 1 : 不预付
    private String expensivegoods;//0：接受，1：不接受
    /**
     * A String rather than the boolean used in SimplyZiQuDianXmlBean, so copying between the two
     * classes needs an explicit conversion, and here an unset value reads null instead of false.
     */
    private String tui;
    private String remark;
    private String area1;//所属地区
    private String area2;//省
    private String surcharge_collect;//到付加收费
    /**
     * Stored independently of surcharge_collect. Nothing here keeps an amount and its currency set
     * together, so either one can be null while the other holds a value.
     */
    private String surcharge_collect_currency;

    //备注　
    private String adminremark;

    //指定性快递
    private String fixcompcode;

    //集分宝
    private String jifeitgw;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat_gd() {
        return lat_gd;
    }

    public void setLat_gd(double lat_gd) {
        this.lat_gd = lat_gd;
    }

    public double getLng_gd() {
        return lng_gd;
    }

    public void setLng_gd(double lng_gd) {
        this.lng_gd = lng_gd;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public boolean isUsable() {
        return isUsable;
    }

    public void setUsable(boolean isUsable) {
        this.isUsable = isUsable;
    }

    public String getExptype() {
        return exptype;
    }

    public void setExptype(String exptype) {
        this.exptype = exptype;
    }

    public String getSurcharge_collect() {
        return surcharge_collect;
    }

    public void setSurcharge_collect(String surcharge_collect) {
        this.surcharge_collect = surcharge_collect;
    }

    public String getSurcharge_collect_currency() {
        return surcharge_collect_currency;
    }

    public void setSurcharge_collect_currency(String surcharge_collect_currency) {
        this.surcharge_collect_currency = surcharge_collect_currency;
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

    public String getExpensivegoods() {
        return expensivegoods;
    }

    public void setExpensivegoods(String expensivegoods) {
        this.expensivegoods = expensivegoods;
    }


    public String getTui() {
        return tui;
    }

    public void setTui(String tui) {
        this.tui = tui;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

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

    /**
     * A static accessor for the class constant; it is not an instance property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
