/*
 * Holds a reduced record of fifteen String properties, each matching a ZiqudianMessage field by
 * name and type. A name-based property copy from ZiqudianMessage can therefore fill every field
 * here. The class has only accessors that pass values through untouched, and it carries no id.
 * Printing an instance falls back to Object.toString, which shows the class name and a hash rather
 * than field values. It implements Serializable, so the same rule holds as for ZiqudianMessage:
 * changing the field set changes the computed serial version.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;

/**
 *  专门用来适配 表中有但是 pickuppoint.xml文件中没有的点
 */
public class ZiqudianMessage_hk_express implements Serializable {
    /**
     * With no id or key field, records of this type can be told apart only by their contents such
     * as name. Two instances with the same name are not distinguished by anything in the class.
     */
    private String name;                  //提货点名称
    /**
     * Fees are text, as in the other beans, so a caller must parse them, for example with new
     * BigDecimal, and guard against null or empty values, which make that constructor throw.
     */
    private String firstweight;                  //首重费用
    private String addweight;                  //续重费用
    private String firstweight_collect;                  //首重费用 到付
    private String addweight_collect;                  //续重费用 到付
    private String tel;                  //发货提货点联系电话
    private String address;                  //提货点地址
    private String dutytime;                  //营业时间
    private String freeday;                  //免费仓储时间
    private String chargeafterfree;                  //免费仓储时间过后 收费天数
    private String limitweight;                  //重量限制 (千克)
    private String limitweight_single;                  //单件限重 (千克)
    private String limitlenght;                  //尺寸限制
    /**
     * Because allowcollect is text, a check written as "1".equals(getAllowcollect()) returns false
     * instead of throwing NullPointerException when the field was never set.
     */
    private String allowcollect;                  //是否接受到付 0否 1是
    private String othernote;  //备注
    /**
     * Leaves every field null; setters must run before any getter returns usable text.
     */
    public ZiqudianMessage_hk_express() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstweight() {
        return firstweight;
    }

    public void setFirstweight(String firstweight) {
        this.firstweight = firstweight;
    }

    public String getAddweight() {
        return addweight;
    }

    public void setAddweight(String addweight) {
        this.addweight = addweight;
    }

    public String getFirstweight_collect() {
        return firstweight_collect;
    }

    public void setFirstweight_collect(String firstweight_collect) {
        this.firstweight_collect = firstweight_collect;
    }

    public String getAddweight_collect() {
        return addweight_collect;
    }

    public void setAddweight_collect(String addweight_collect) {
        this.addweight_collect = addweight_collect;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDutytime() {
        return dutytime;
    }

    public void setDutytime(String dutytime) {
        this.dutytime = dutytime;
    }

    public String getFreeday() {
        return freeday;
    }

    public void setFreeday(String freeday) {
        this.freeday = freeday;
    }

    public String getChargeafterfree() {
        return chargeafterfree;
    }

    public void setChargeafterfree(String chargeafterfree) {
        this.chargeafterfree = chargeafterfree;
    }

    public String getLimitweight() {
        return limitweight;
    }

    public void setLimitweight(String limitweight) {
        this.limitweight = limitweight;
    }

    public String getLimitweight_single() {
        return limitweight_single;
    }

    public void setLimitweight_single(String limitweight_single) {
        this.limitweight_single = limitweight_single;
    }

    public String getLimitlenght() {
        return limitlenght;
    }

    public void setLimitlenght(String limitlenght) {
        this.limitlenght = limitlenght;
    }

    public String getAllowcollect() {
        return allowcollect;
    }

    public void setAllowcollect(String allowcollect) {
        this.allowcollect = allowcollect;
    }

    public String getOthernote() {
        return othernote;
    }

    public void setOthernote(String othernote) {
        this.othernote = othernote;
    }
}
