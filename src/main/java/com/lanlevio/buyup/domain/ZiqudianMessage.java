/*
 * Holds one record as forty-two mutable String properties and implements Serializable, so
 * instances can go through Java object serialization. Every field, id included, is a String that
 * starts null. Getters and setters pass values through untouched, so fee, weight and flag text
 * must be parsed or compared by the caller. Compared with ZiQuDianXmlBean, this class adds the
 * eltohk fees, subcharge_collect and subchargeArea, drops website, the coordinates and
 * allowprepaid_hktohk, and names the local collect flag allowcollectHkToHk.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;

/**
 * The serial version is whatever the JVM computes from the class structure. Adding, removing or
 * retyping a field therefore changes it, and streams written by the earlier shape fail with
 * InvalidClassException when read back.
 */
public class ZiqudianMessage implements Serializable {
    /**
     * id is text here but an int in ZiQuDianXmlBean, so moving it across needs String.valueOf one
     * way and Integer.parseInt the other. Integer.parseInt throws NumberFormatException on null or
     * non-digit text.
     */
    private String id;
    private String area;                  //所属地区
    private String showindex;                  //是否在首页库存地点显示  0否1是
    private String name;                  //提货点名称
    private String enabled;                  //是否启用 0否 1是
    /**
     * enabled_hktohk has accessors but does not appear in toString, so log lines built from that
     * method never show it.
     */
    private String enabled_hktohk;                  //是否启用 0否 1是
    private String arealine;                  //电子证书申报地区: 0自提点  1电子证书申报地区
    private String psorzq;                  //提货点 与发货点
    private String firstweight;                  //首重费用
    private String addweight;                  //续重费用
    /**
     * The routes ustohk, jptohk, twtohk and eltohk each have a firstweight_ and an addweight_
     * field, all kept as text. toString leaves all eight out, so they must be read through their
     * getters when inspecting an instance.
     */
    private String firstweight_ustohk;                  //首重费用美加路线
    private String addweight_ustohk;                  //续重费用美加路线
    private String firstweight_jptohk;                  //首重费用日本路线
    private String addweight_jptohk;                  //续重费用日本路线
    private String firstweight_twtohk;                  //首重费用中国台湾路线
    /**
     * The eltohk pair has no field in ZiQuDianXmlBean, so a record filled only from that bean
     * keeps these two null.
     */
    private String firstweight_eltohk;              //首重费用欧洲路线
    private String addweight_eltohk;                  //续重费用欧洲路线
    private String addweight_twtohk;                  //续重费用中国台湾路线
    private String firstweight_collect;                  //首重费用 到付
    private String addweight_collect;                  //续重费用 到付
    private String subcharge;                  //附加费用
    private String address;                  //提货点地址
    private String dutytime;                  //营业时间
    private String tel;                  //发货提货点联系电话
    private String freeday;                  //免费仓储时间
    private String chargeafterfree;                  //免费仓储时间过后 收费天数
    /**
     * subcharge_collect is independent of subcharge; setting one leaves the other unchanged. It
     * has no counterpart in ZiQuDianXmlBean.
     */
    private String subcharge_collect;                  //附加费用 到付
    private String limitweight;                  //重量限制 (千克)
    private String limitlenght;                  //尺寸限制
    private String allowcollect;                  //是否接受到付 0否 1是
    /**
     * Unlike the fields around it, this name is camelCase, so bean introspection reports a
     * property named allowcollectHkToHk rather than allowcollect_hktohk as in ZiQuDianXmlBean.
     * Name-based copying will not pair the two, and toString does not print this field.
     */
    private String allowcollectHkToHk;  //香港本地路线是否接受到付
    private String smsnote;                  //发信息推送备注
    private String servicearea;                  //适用区域包括关键字
    /**
     * tui is a flag held as text, so a test such as "1".equals(getTui()) is needed rather than a
     * numeric comparison; that form returns false for null instead of throwing. toString leaves
     * tui out.
     */
    private String tui;               //是否允许推送快递 1 允许推送 0不推送
    private String noservicearea;                  //不适用地区
    private String othernote;                  //费用备注
    private String ziqudianmap;                  //提货点地图地址 用于详情界面显示
    /**
     * limitweight_lb and limitweight_single_lb hold their own text and are not derived from
     * limitweight or limitweight_single. Both are omitted from toString.
     */
    private String limitweight_lb;                  //重量限制(磅)
    private String limitweight_single;                  //单件限重 (千克)
    private String limitweight_single_lb;                  //单件限重 (磅)
    private String shixiao;                  //时效
    /**
     * subchargeArea has no counterpart in ZiQuDianXmlBean or ZiqudianMessage_hk_express, and
     * toString does not print it.
     */
    private String subchargeArea;               // 附加费区域标识
    /**
     * Sets nothing, so all forty-two fields are null. Bean tools and frameworks that create
     * instances reflectively through a no-argument constructor can use it.
     */
    public ZiqudianMessage() {
    }

    /**
     * Accessor names repeat the field names verbatim after get or set, underscores included, so
     * the property names seen by reflection follow the field spelling. For example,
     * getSubcharge_collect maps to subcharge_collect.
     */
    public String getSubcharge_collect() {
        return subcharge_collect;
    }

    public void setSubcharge_collect(String subcharge_collect) {
        this.subcharge_collect = subcharge_collect;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getLimitweight_single() {
        return limitweight_single;
    }

    public void setLimitweight_single(String limitweight_single) {
        this.limitweight_single = limitweight_single;
    }

    public String getShixiao() {
        return shixiao;
    }

    public void setShixiao(String shixiao) {
        this.shixiao = shixiao;
    }

    public String getShowindex() {
        return showindex;
    }

    public void setShowindex(String showindex) {
        this.showindex = showindex;
    }

    public String getArealine() {
        return arealine;
    }

    public void setArealine(String arealine) {
        this.arealine = arealine;
    }

    public String getPsorzq() {
        return psorzq;
    }

    public void setPsorzq(String psorzq) {
        this.psorzq = psorzq;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getEnabled_hktohk() {
        return enabled_hktohk;
    }

    public void setEnabled_hktohk(String enabled_hktohk) {
        this.enabled_hktohk = enabled_hktohk;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    public String getSubcharge() {
        return subcharge;
    }

    public void setSubcharge(String subcharge) {
        this.subcharge = subcharge;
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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

    public String getAllowcollectHkToHk() {
        return allowcollectHkToHk;
    }

    public void setAllowcollectHkToHk(String allowcollectHkToHk) {
        this.allowcollectHkToHk = allowcollectHkToHk;
    }

    public String getSmsnote() {
        return smsnote;
    }

    public void setSmsnote(String smsnote) {
        this.smsnote = smsnote;
    }

    public String getServicearea() {
        return servicearea;
    }

    public void setServicearea(String servicearea) {
        this.servicearea = servicearea;
    }

    public String getNoservicearea() {
        return noservicearea;
    }

    public void setNoservicearea(String noservicearea) {
        this.noservicearea = noservicearea;
    }

    public String getOthernote() {
        return othernote;
    }

    public void setOthernote(String othernote) {
        this.othernote = othernote;
    }

    public String getZiqudianmap() {
        return ziqudianmap;
    }

    public void setZiqudianmap(String ziqudianmap) {
        this.ziqudianmap = ziqudianmap;
    }

    public String getLimitweight_lb() {
        return limitweight_lb;
    }

    public void setLimitweight_lb(String limitweight_lb) {
        this.limitweight_lb = limitweight_lb;
    }

    public String getLimitweight_single_lb() {
        return limitweight_single_lb;
    }

    public void setLimitweight_single_lb(String limitweight_single_lb) {
        this.limitweight_single_lb = limitweight_single_lb;
    }

    public String getFirstweight_ustohk() {
        return firstweight_ustohk;
    }

    public void setFirstweight_ustohk(String firstweight_ustohk) {
        this.firstweight_ustohk = firstweight_ustohk;
    }

    public String getFirstweight_jptohk() {
        return firstweight_jptohk;
    }

    public void setFirstweight_jptohk(String firstweight_jptohk) {
        this.firstweight_jptohk = firstweight_jptohk;
    }

    public String getFirstweight_twtohk() {
        return firstweight_twtohk;
    }

    public void setFirstweight_twtohk(String firstweight_twtohk) {
        this.firstweight_twtohk = firstweight_twtohk;
    }

    public String getFirstweight_eltohk() {
        return firstweight_eltohk;
    }

    public void setFirstweight_eltohk(String firstweight_eltohk) {
        this.firstweight_eltohk = firstweight_eltohk;
    }

    public String getAddweight_ustohk() {
        return addweight_ustohk;
    }

    public void setAddweight_ustohk(String addweight_ustohk) {
        this.addweight_ustohk = addweight_ustohk;
    }

    public String getAddweight_jptohk() {
        return addweight_jptohk;
    }

    public void setAddweight_jptohk(String addweight_jptohk) {
        this.addweight_jptohk = addweight_jptohk;
    }

    public String getAddweight_twtohk() {
        return addweight_twtohk;
    }

    public void setAddweight_twtohk(String addweight_twtohk) {
        this.addweight_twtohk = addweight_twtohk;
    }

    public String getAddweight_eltohk() {
        return addweight_eltohk;
    }

    public void setAddweight_eltohk(String addweight_eltohk) {
        this.addweight_eltohk = addweight_eltohk;
    }

    public String getTui() {
        return tui;
    }

    public void setTui(String tui) {
        this.tui = tui;
    }

    public String getSubchargeArea() {
        return subchargeArea;
    }

    public void setSubchargeArea(String subchargeArea) {
        this.subchargeArea = subchargeArea;
    }

    /**
     * Prints 28 of the 42 fields, in an order different from the declarations. It skips
     * enabled_hktohk, the eight route fees, allowcollectHkToHk, tui, limitweight_lb,
     * limitweight_single_lb and subchargeArea. Two instances with equal toString output can
     * therefore still differ.
     */
    @Override
    public String toString() {
        // Every value is quoted, id included, and a null prints as 'null'. A fresh instance
        // therefore begins ZiqudianMessage{id='null', name='null', firstweight='null'.
        return "ZiqudianMessage{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", firstweight='" + firstweight + '\'' +
                ", addweight='" + addweight + '\'' +
                ", subcharge='" + subcharge + '\'' +
                ", address='" + address + '\'' +
                ", dutytime='" + dutytime + '\'' +
                ", tel='" + tel + '\'' +
                ", freeday='" + freeday + '\'' +
                ", chargeafterfree='" + chargeafterfree + '\'' +
                ", limitweight='" + limitweight + '\'' +
                ", limitlenght='" + limitlenght + '\'' +
                ", allowcollect='" + allowcollect + '\'' +
                ", smsnote='" + smsnote + '\'' +
                ", servicearea='" + servicearea + '\'' +
                ", noservicearea='" + noservicearea + '\'' +
                ", othernote='" + othernote + '\'' +
                ", ziqudianmap='" + ziqudianmap + '\'' +
                ", area='" + area + '\'' +
                ", enabled='" + enabled + '\'' +
                ", arealine='" + arealine + '\'' +
                ", psorzq='" + psorzq + '\'' +
                ", showindex='" + showindex + '\'' +
                ", limitweight_single='" + limitweight_single + '\'' +
                ", firstweight_collect='" + firstweight_collect + '\'' +
                ", addweight_collect='" + addweight_collect + '\'' +
                ", subcharge_collect='" + subcharge_collect + '\'' +
                ", shixiao='" + shixiao + '\'' +
                '}';
    }
}
