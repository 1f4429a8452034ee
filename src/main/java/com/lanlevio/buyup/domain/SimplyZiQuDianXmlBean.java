/*
 * Describes one self-pickup point together with the shipping terms attached to it. It holds
 * location as two separate coordinate pairs, contact and opening details, an availability flag,
 * and fee, currency, payment-mode and surcharge values, plus two BigDecimal amounts. All of this
 * is passive state set and read through accessors; no method computes or validates anything, so
 * flag and amount strings are stored exactly as given. The class is Serializable with a fixed
 * serialVersionUID, and toString renders the fields on one line.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 简单的自取点
 * 别的地方不要用。
 */
public class SimplyZiQuDianXmlBean implements Serializable {

    /**
     * Fixing the value means a change to the field set does not by itself change the serialized
     * class identity. Streams written with an older layout still deserialize, and fields absent
     * from the stream are left at their defaults. Serialization also matches on class name, so
     * sharing this number with SimplyZiQuDianXmlBeanOversea does not link the two classes.
     */
    private static final long serialVersionUID = -541495487291757753L;

    private int id;
    private String name;
    /**
     * Plain doubles that default to 0.0, so an unset coordinate reads as 0.0, a valid position
     * that cannot be told apart from a real one. lat_gd and lng_gd are a second pair stored
     * separately, and this class does no conversion between the two pairs.
     */
    private double lat;
    private double lng;
    private double lat_gd;
    private double lng_gd;
    /**
     * A different field from allowcollect further down. The two names differ only in letter case,
     * each has its own accessors (getAllowCollect versus getAllowcollect), and setting one never
     * changes the other.
     */
    private String allowCollect;//是否允许到付，0不能到付
    /**
     * A primitive boolean read through isTui(), so it is false until set; the overseas variant
     * keeps the same name as a String instead.
     */
    private boolean tui;//是否退件，是1不是0
    private String tel;
    private String dutyTime;//闭店时间,早8点-晚10点
    private String address;
    private String area;

    /**
     * The field is named isUsable, but its accessors are isUsable() and setUsable(), which gives
     * the bean property name usable; a mapper that works by field name sees isUsable instead. The
     * value is false until setUsable(true) is called.
     */
    private boolean isUsable;//0是闭店、禁用、1是开店可用

    private String exptype;//航空，空运等　
    private String chaochangFee;//保留重量超长费用
    private String chaozhongFee;//保留重量超重费用　元/公斤
    /**
     * From here on, amounts and flags are kept as Strings, so numeric parsing, empty values and
     * pairing an amount with its currency are all left to whoever reads them.
     */
    private String freightfee_prepaid;//预付起运费
    private String freightfee_collect;//到付起运费
    private String prepaidcurrency;
    private String collectcurrency;
    /**
     * A String here, whereas SearchSalesroomResult.SalesroomInfo keeps xmlfile as an int, so
     * copying the value between the two types needs an explicit conversion.
     */
    private String xmlfile;//0或1，果等于1，说明此模式不接受这个自取点
    private String allowcollect;//整型，是否到付, 0 : 到付;1 : 不到付
    private String allowprepaid;//整型，是否预付, 0 : 预付; 1 : 不预付
    private String needziquaddress;//0：不要自取收件地址，1：需要
    private String expensivegoods;//0：接受，1：不接受
    private String remark;
    private String area1;//所属地区
    private String area2;//省
    private String surcharge_prepaid;//预付加收费
    private String surcharge_collect;//到付加收费

    //充值相关
    private BigDecimal bigDecimalAccountPrepaid;
    /**
     * The only BigDecimal amounts in the class. They default to null rather than zero, so
     * arithmetic on them needs a null check first.
     */
    private BigDecimal bigDecimalAccountCollect;

    //集分宝
    private String jifeitgw;
    private String jifeitgw_collect;

    //指定性快递
    private String fixcompcode;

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

    public String getAllowCollect() {
        return allowCollect;
    }

    public void setAllowCollect(String allowCollect) {
        this.allowCollect = allowCollect;
    }

    /**
     * JavaBeans accepts the is prefix only for a primitive boolean, so changing the field to
     * Boolean or String would also need a get-prefixed getter before binders can find the
     * property.
     */
    public boolean isTui() {
        return tui;
    }

    public void setTui(boolean tui) {
        this.tui = tui;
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

    public String getNeedziquaddress() {
        return needziquaddress;
    }

    public void setNeedziquaddress(String needziquaddress) {
        this.needziquaddress = needziquaddress;
    }

    public String getExpensivegoods() {
        return expensivegoods;
    }

    public void setExpensivegoods(String expensivegoods) {
        this.expensivegoods = expensivegoods;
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

    public String getFixcompcode() {
        return fixcompcode;
    }

    public void setFixcompcode(String fixcompcode) {
        this.fixcompcode = fixcompcode;
    }

    /**
     * Concatenates the fields in declaration order, with String values wrapped in single quotes.
     * Null fields print as null, and BigDecimal values use their own toString. fixcompcode is not
     * among the fields listed.
     */
    @Override
    public String toString() {
        return "SimplyZiQuDianXmlBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", lat_gd=" + lat_gd +
                ", lng_gd=" + lng_gd +
                ", allowCollect='" + allowCollect + '\'' +
                ", tui=" + tui +
                ", tel='" + tel + '\'' +
                ", dutyTime='" + dutyTime + '\'' +
                ", address='" + address + '\'' +
                ", area='" + area + '\'' +
                ", isUsable=" + isUsable +
                ", exptype='" + exptype + '\'' +
                ", chaochangFee='" + chaochangFee + '\'' +
                ", chaozhongFee='" + chaozhongFee + '\'' +
                ", freightfee_prepaid='" + freightfee_prepaid + '\'' +
                ", freightfee_collect='" + freightfee_collect + '\'' +
                ", prepaidcurrency='" + prepaidcurrency + '\'' +
                ", collectcurrency='" + collectcurrency + '\'' +
                ", xmlfile='" + xmlfile + '\'' +
                ", allowcollect='" + allowcollect + '\'' +
                ", allowprepaid='" + allowprepaid + '\'' +
                ", needziquaddress='" + needziquaddress + '\'' +
                ", expensivegoods='" + expensivegoods + '\'' +
                ", remark='" + remark + '\'' +
                ", area1='" + area1 + '\'' +
                ", area2='" + area2 + '\'' +
                ", surcharge_prepaid='" + surcharge_prepaid + '\'' +
                ", surcharge_collect='" + surcharge_collect + '\'' +
                ", bigDecimalAccountPrepaid=" + bigDecimalAccountPrepaid +
                ", bigDecimalAccountCollect=" + bigDecimalAccountCollect +
                ", jifeitgw='" + jifeitgw + '\'' +
                ", jifeitgw_collect='" + jifeitgw_collect + '\'' +
                '}';
    }

    /**
     * Static, so it returns the class-wide constant rather than any per-instance value, and bean
     * introspection does not report it as a property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
