/*
 * Holds one site record as a mutable, serializable JavaBean: every field is private and has one
 * getter and one setter, with no validation, parsing or defaults beyond Java's zero values.
 * Prices, limits and notes are kept as raw strings. The id, display order, two on/off flags and
 * two coordinate pairs are primitives. equals, hashCode and toString each cover all forty-four
 * fields, so two instances are equal only when every field matches, and the hash changes whenever
 * any setter changes a value.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.Objects;

/**
 * @function：邀请返货协作网点
 */
public class InvitingSiteForCollaborateSalesroomBean  implements Serializable {

/**
 * Fixed stream version for Java serialization. While it stays the same, adding or removing fields
 * keeps older serialized forms readable, and new fields get default values; changing this number
 * makes those streams fail with InvalidClassException.
 */
private static final long serialVersionUID = 5754118582024554675L;
    /**
     * Defaults to 0 until setId is called. It is compared in equals like any other field, so it
     * does not on its own decide whether two records are equal.
     */
    private int id;
    private String name;
    private String webSite;
    /**
     * Charge values are held as strings exactly as given. Nothing here parses them, so a caller
     * doing arithmetic must parse them and handle null, empty or non-numeric text itself.
     */
    private String firstWeight;
    private String addWeight;
    private String firstWeightCollect;
    private String addWeightCollect;
    private String subCharge;
    private String address;
    private String dutyTime;
    private String tel;
    private String freeDay;
    private String chargeAfterFree;

    /**
     * Limit values, including the separate Lb variants, are plain strings with no conversion
     * between paired fields. Each setter stores its argument independently, so the two members of
     * a pair can disagree.
     */
    private String limitWeight;
    private String limitWeightLb;
    private String limitWeightSingle;
    private String limitWeightSingleLb;
    private String limitLenght;

    /**
     * These allow values are strings, while enabled and enableHkToHk below are booleans that
     * default to false. Code reading the string values must decide for itself what text counts as
     * yes.
     */
    private String allowCollect;
    private String allowCollectHkToHk;
    private String allowPrepaidHkToHk;
    private String smsNote;
    private String shiXiao;
    private String otherNote;
    private String serviceArea;

    private String noServiceArea;
    private String ziQuDianMap;
    /**
     * A primitive boolean can't be null, so a record whose source lacks this value reads as false.
     */
    private boolean enabled;
    private boolean enableHkToHk;
    private String areaLine;
    private String psOrZq;
    private String tui;
    private String area;

    /**
     * Display order as a primitive int that defaults to 0, so unset records all sit at 0 if a
     * caller orders by it.
     */
    private int showIndex;
    /**
     * Coordinates default to 0.0 rather than null, so an unset position can't be told apart from a
     * real point at latitude 0, longitude 0.
     */
    private double lat;
    private double lng;
    /**
     * A second latitude and longitude pair, stored independently of lat and lng; nothing here
     * converts between the two pairs or keeps them in step.
     */
    private double lat_gd;
    private double lng_gd;

    /**
     * Six rate strings, three with the firstweight_ prefix and three with addweight_. Their
     * underscores carry into the bean property names derived from their accessors, for example
     * firstweight_ustohk.
     */
    private String firstweight_ustohk;
    private String firstweight_jptohk;
    private String firstweight_twtohk;
    private String addweight_ustohk;
    private String addweight_jptohk;
    private String addweight_twtohk;

    /**
     * Every accessor below reads or writes one field directly, with no checks, copying or side
     * effects; a null passed to a setter is stored and later returned as null.
     */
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

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getFirstWeight() {
        return firstWeight;
    }

    public void setFirstWeight(String firstWeight) {
        this.firstWeight = firstWeight;
    }

    public String getAddWeight() {
        return addWeight;
    }

    public void setAddWeight(String addWeight) {
        this.addWeight = addWeight;
    }

    public String getFirstWeightCollect() {
        return firstWeightCollect;
    }

    public void setFirstWeightCollect(String firstWeightCollect) {
        this.firstWeightCollect = firstWeightCollect;
    }

    public String getAddWeightCollect() {
        return addWeightCollect;
    }

    public void setAddWeightCollect(String addWeightCollect) {
        this.addWeightCollect = addWeightCollect;
    }

    public String getSubCharge() {
        return subCharge;
    }

    public void setSubCharge(String subCharge) {
        this.subCharge = subCharge;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDutyTime() {
        return dutyTime;
    }

    public void setDutyTime(String dutyTime) {
        this.dutyTime = dutyTime;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getFreeDay() {
        return freeDay;
    }

    public void setFreeDay(String freeDay) {
        this.freeDay = freeDay;
    }

    public String getChargeAfterFree() {
        return chargeAfterFree;
    }

    public void setChargeAfterFree(String chargeAfterFree) {
        this.chargeAfterFree = chargeAfterFree;
    }

    public String getLimitWeight() {
        return limitWeight;
    }

    public void setLimitWeight(String limitWeight) {
        this.limitWeight = limitWeight;
    }

    public String getLimitWeightLb() {
        return limitWeightLb;
    }

    public void setLimitWeightLb(String limitWeightLb) {
        this.limitWeightLb = limitWeightLb;
    }

    public String getLimitWeightSingle() {
        return limitWeightSingle;
    }

    public void setLimitWeightSingle(String limitWeightSingle) {
        this.limitWeightSingle = limitWeightSingle;
    }

    public String getLimitWeightSingleLb() {
        return limitWeightSingleLb;
    }

    public void setLimitWeightSingleLb(String limitWeightSingleLb) {
        this.limitWeightSingleLb = limitWeightSingleLb;
    }

    public String getLimitLenght() {
        return limitLenght;
    }

    public void setLimitLenght(String limitLenght) {
        this.limitLenght = limitLenght;
    }

    public String getAllowCollect() {
        return allowCollect;
    }

    public void setAllowCollect(String allowCollect) {
        this.allowCollect = allowCollect;
    }

    public String getAllowCollectHkToHk() {
        return allowCollectHkToHk;
    }

    public void setAllowCollectHkToHk(String allowCollectHkToHk) {
        this.allowCollectHkToHk = allowCollectHkToHk;
    }

    public String getAllowPrepaidHkToHk() {
        return allowPrepaidHkToHk;
    }

    public void setAllowPrepaidHkToHk(String allowPrepaidHkToHk) {
        this.allowPrepaidHkToHk = allowPrepaidHkToHk;
    }

    public String getSmsNote() {
        return smsNote;
    }

    public void setSmsNote(String smsNote) {
        this.smsNote = smsNote;
    }

    public String getShiXiao() {
        return shiXiao;
    }

    public void setShiXiao(String shiXiao) {
        this.shiXiao = shiXiao;
    }

    public String getOtherNote() {
        return otherNote;
    }

    public void setOtherNote(String otherNote) {
        this.otherNote = otherNote;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public String getNoServiceArea() {
        return noServiceArea;
    }

    public void setNoServiceArea(String noServiceArea) {
        this.noServiceArea = noServiceArea;
    }

    public String getZiQuDianMap() {
        return ziQuDianMap;
    }

    public void setZiQuDianMap(String ziQuDianMap) {
        this.ziQuDianMap = ziQuDianMap;
    }

    /**
     * Boolean properties use the is prefix, so bean tools see properties named enabled and
     * enableHkToHk.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnableHkToHk() {
        return enableHkToHk;
    }

    public void setEnableHkToHk(boolean enableHkToHk) {
        this.enableHkToHk = enableHkToHk;
    }

    public String getAreaLine() {
        return areaLine;
    }

    public void setAreaLine(String areaLine) {
        this.areaLine = areaLine;
    }

    public String getPsOrZq() {
        return psOrZq;
    }

    public void setPsOrZq(String psOrZq) {
        this.psOrZq = psOrZq;
    }

    public String getTui() {
        return tui;
    }

    public void setTui(String tui) {
        this.tui = tui;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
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

    /**
     * JavaBeans introspection derives the property name lat_gd from this accessor, keeping the
     * underscore, so a mapper keyed on property names must use that exact spelling.
     */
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

    /**
     * Value equality over all forty-four fields: primitives by ==, doubles by Double.compare and
     * strings by Objects.equals. Two nulls match, but null and an empty string do not.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference short-circuits before any field is compared.
        if (this == o) return true;
        // Because getClass is used rather than instanceof, a subclass instance never equals an
        // instance of this class, even with identical fields, which keeps the relation symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        InvitingSiteForCollaborateSalesroomBean that = (InvitingSiteForCollaborateSalesroomBean) o;
        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0.
        // For example, lat 0.0 against lat -0.0 makes the whole result false, which matches how
        // Double.hashCode treats the same values in hashCode.
        return id == that.id &&
                enabled == that.enabled &&
                enableHkToHk == that.enableHkToHk &&
                showIndex == that.showIndex &&
                Double.compare(that.lat, lat) == 0 &&
                Double.compare(that.lng, lng) == 0 &&
                Double.compare(that.lat_gd, lat_gd) == 0 &&
                Double.compare(that.lng_gd, lng_gd) == 0 &&
                Objects.equals(name, that.name) &&
                Objects.equals(webSite, that.webSite) &&
                Objects.equals(firstWeight, that.firstWeight) &&
                Objects.equals(addWeight, that.addWeight) &&
                Objects.equals(firstWeightCollect, that.firstWeightCollect) &&
                Objects.equals(addWeightCollect, that.addWeightCollect) &&
                Objects.equals(subCharge, that.subCharge) &&
                Objects.equals(address, that.address) &&
                Objects.equals(dutyTime, that.dutyTime) &&
                Objects.equals(tel, that.tel) &&
                Objects.equals(freeDay, that.freeDay) &&
                Objects.equals(chargeAfterFree, that.chargeAfterFree) &&
                Objects.equals(limitWeight, that.limitWeight) &&
                Objects.equals(limitWeightLb, that.limitWeightLb) &&
                Objects.equals(limitWeightSingle, that.limitWeightSingle) &&
                Objects.equals(limitWeightSingleLb, that.limitWeightSingleLb) &&
                Objects.equals(limitLenght, that.limitLenght) &&
                Objects.equals(allowCollect, that.allowCollect) &&
                Objects.equals(allowCollectHkToHk, that.allowCollectHkToHk) &&
                Objects.equals(allowPrepaidHkToHk, that.allowPrepaidHkToHk) &&
                Objects.equals(smsNote, that.smsNote) &&
                Objects.equals(shiXiao, that.shiXiao) &&
                Objects.equals(otherNote, that.otherNote) &&
                Objects.equals(serviceArea, that.serviceArea) &&
                Objects.equals(noServiceArea, that.noServiceArea) &&
                Objects.equals(ziQuDianMap, that.ziQuDianMap) &&
                Objects.equals(areaLine, that.areaLine) &&
                Objects.equals(psOrZq, that.psOrZq) &&
                Objects.equals(tui, that.tui) &&
                Objects.equals(area, that.area) &&
                Objects.equals(firstweight_ustohk, that.firstweight_ustohk) &&
                Objects.equals(firstweight_jptohk, that.firstweight_jptohk) &&
                Objects.equals(firstweight_twtohk, that.firstweight_twtohk) &&
                Objects.equals(addweight_ustohk, that.addweight_ustohk) &&
                Objects.equals(addweight_jptohk, that.addweight_jptohk) &&
                Objects.equals(addweight_twtohk, that.addweight_twtohk);
    }

    /**
     * Must stay in step with equals: a field added to one must be added to the other, or equal
     * objects could hash differently.
     */
    @Override
    public int hashCode() {
        // Objects.hash boxes all forty-four values into an array and combines their hashes in this
        // order. Every setter changes the result, so an instance must not be changed while it sits
        // in a HashSet or serves as a HashMap key, or it will no longer be found.
        return Objects.hash(id, name, webSite, firstWeight, addWeight, firstWeightCollect, addWeightCollect, subCharge, address, dutyTime, tel, freeDay, chargeAfterFree, limitWeight, limitWeightLb, limitWeightSingle, limitWeightSingleLb, limitLenght, allowCollect, allowCollectHkToHk, allowPrepaidHkToHk, smsNote, shiXiao, otherNote, serviceArea, noServiceArea, ziQuDianMap, enabled, enableHkToHk, areaLine, psOrZq, tui, area, showIndex, lat, lng, lat_gd, lng_gd, firstweight_ustohk, firstweight_jptohk, firstweight_twtohk, addweight_ustohk, addweight_jptohk, addweight_twtohk);
    }

    /**
     * Lists every field by name for logging; string values are wrapped in single quotes and
     * primitives are not.
     */
    @Override
    public String toString() {
        // A null string prints as 'null' inside the quotes, so it looks the same as a field
        // holding the text null.
        return "InvitingSiteForCollaborateSalesroomBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", webSite='" + webSite + '\'' +
                ", firstWeight='" + firstWeight + '\'' +
                ", addWeight='" + addWeight + '\'' +
                ", firstWeightCollect='" + firstWeightCollect + '\'' +
                ", addWeightCollect='" + addWeightCollect + '\'' +
                ", subCharge='" + subCharge + '\'' +
                ", address='" + address + '\'' +
                ", dutyTime='" + dutyTime + '\'' +
                ", tel='" + tel + '\'' +
                ", freeDay='" + freeDay + '\'' +
                ", chargeAfterFree='" + chargeAfterFree + '\'' +
                ", limitWeight='" + limitWeight + '\'' +
                ", limitWeightLb='" + limitWeightLb + '\'' +
                ", limitWeightSingle='" + limitWeightSingle + '\'' +
                ", limitWeightSingleLb='" + limitWeightSingleLb + '\'' +
                ", limitLenght='" + limitLenght + '\'' +
                ", allowCollect='" + allowCollect + '\'' +
                ", allowCollectHkToHk='" + allowCollectHkToHk + '\'' +
                ", allowPrepaidHkToHk='" + allowPrepaidHkToHk + '\'' +
                ", smsNote='" + smsNote + '\'' +
                ", shiXiao='" + shiXiao + '\'' +
                ", otherNote='" + otherNote + '\'' +
                ", serviceArea='" + serviceArea + '\'' +
                ", noServiceArea='" + noServiceArea + '\'' +
                ", ziQuDianMap='" + ziQuDianMap + '\'' +
                ", enabled=" + enabled +
                ", enableHkToHk=" + enableHkToHk +
                ", areaLine='" + areaLine + '\'' +
                ", psOrZq='" + psOrZq + '\'' +
                ", tui='" + tui + '\'' +
                ", area='" + area + '\'' +
                ", showIndex=" + showIndex +
                ", lat=" + lat +
                ", lng=" + lng +
                ", lat_gd=" + lat_gd +
                ", lng_gd=" + lng_gd +
                ", firstweight_ustohk='" + firstweight_ustohk + '\'' +
                ", firstweight_jptohk='" + firstweight_jptohk + '\'' +
                ", firstweight_twtohk='" + firstweight_twtohk + '\'' +
                ", addweight_ustohk='" + addweight_ustohk + '\'' +
                ", addweight_jptohk='" + addweight_jptohk + '\'' +
                ", addweight_twtohk='" + addweight_twtohk + '\'' +
                '}';
    }
}
