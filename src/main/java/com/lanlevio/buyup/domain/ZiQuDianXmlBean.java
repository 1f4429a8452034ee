/*
 * Holds one record as forty-four mutable properties: an int id and forty-three String values.
 * These cover per-route fees, storage days, weight and size limits, flags, notes, service areas
 * and two coordinate pairs. Every getter returns its field unchanged and every setter stores its
 * argument with no check, trim or conversion, so whoever fills the bean decides the format and
 * whoever reads it must parse it. Only the implicit no-argument constructor exists, so a new
 * instance has id 0 and every String null until setters run.
 */
package com.lanlevio.buyup.domain;

/**
 * Unlike ZiqudianMessage in the same package, this class does not implement Serializable, so
 * writing an instance to an ObjectOutputStream throws NotSerializableException. Its field set also
 * differs from ZiqudianMessage. Here are website, lat, lng, lat_gd, lng_gd and
 * allowprepaid_hktohk, which that class lacks. That class has the eltohk fees, subcharge_collect
 * and subchargeArea, which this one lacks.
 */
public class ZiQuDianXmlBean {
    /**
     * This is the only primitive field, so it defaults to 0 rather than null, and a bean whose id
     * was never set looks the same as one set to 0. ZiqudianMessage keeps id as a String, so
     * moving the value across needs Integer.parseInt, which throws NumberFormatException on null,
     * empty or non-digit text.
     */
    private int id;
    private String name;
    private String website;
    /**
     * Fee amounts such as firstweight and addweight are kept as text, so any arithmetic must parse
     * them first. For example, new BigDecimal("12.5") works, but a null value throws
     * NullPointerException and an empty one throws NumberFormatException.
     */
    private String firstweight;
    private String addweight;
    /**
     * The _collect fees are separate values from firstweight and addweight; nothing here derives
     * one from the other, so each must be set on its own.
     */
    private String firstweight_collect;
    private String addweight_collect;
    private String subcharge;
    private String address;
    private String dutytime;
    private String tel;
    private String freeday;
    private String chargeafterfree;
    private String limitweight;
    /**
     * limitweight_lb sits beside limitweight, and limitweight_single_lb beside limitweight_single,
     * as independent strings. The bean does no unit conversion, so updating one of a pair leaves
     * the other with its old text unless it is set too.
     */
    private String limitweight_lb;
    private String limitweight_single;
    private String limitweight_single_lb;
    private String limitlenght;
    private String allowcollect;
    /**
     * Under JavaBeans naming, getAllowcollect_hktohk exposes a property called
     * allowcollect_hktohk, whereas ZiqudianMessage exposes allowcollectHkToHk. A copier that pairs
     * properties by name would therefore not move this value between the two classes.
     */
    private String allowcollect_hktohk;
    /**
     * allowprepaid_hktohk has no counterpart field in ZiqudianMessage or
     * ZiqudianMessage_hk_express.
     */
    private String allowprepaid_hktohk;
    private String smsnote;
    private String shixiao;
    private String othernote;
    private String servicearea;
    private String noservicearea;
    private String ziqudianmap;
    /**
     * Flags such as enabled and enabled_hktohk are plain strings, so tests on them compare text.
     * For example, "1".equals(getEnabled()) yields false for a null field instead of throwing.
     */
    private String enabled;
    private String enabled_hktohk;
    private String arealine;
    private String psorzq;
    private String tui;
    private String area;
    private String showindex;
    /**
     * lat and lng are kept apart from lat_gd and lng_gd below. The bean converts nothing between
     * the two pairs, so a reader must pick the pair that matches the map it draws on.
     */
    private String lat;
    private String lng;
    /**
     * Route fees exist here only for ustohk, jptohk and twtohk. The eltohk pair in ZiqudianMessage
     * has no source field in this bean.
     */
    private String firstweight_ustohk;
    private String firstweight_jptohk;
    private String firstweight_twtohk;
    private String addweight_ustohk;
    private String addweight_jptohk;
    private String addweight_twtohk;

    //高德地图坐标
    private String lat_gd;
    private String lng_gd;

    /**
     * Returns the primitive value, so a bean whose id was never set gives 0, not null.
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

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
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

    public String getLimitweight_lb() {
        return limitweight_lb;
    }

    public void setLimitweight_lb(String limitweight_lb) {
        this.limitweight_lb = limitweight_lb;
    }

    public String getLimitweight_single() {
        return limitweight_single;
    }

    public void setLimitweight_single(String limitweight_single) {
        this.limitweight_single = limitweight_single;
    }

    public String getLimitweight_single_lb() {
        return limitweight_single_lb;
    }

    public void setLimitweight_single_lb(String limitweight_single_lb) {
        this.limitweight_single_lb = limitweight_single_lb;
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

    public String getAllowcollect_hktohk() {
        return allowcollect_hktohk;
    }

    public void setAllowcollect_hktohk(String allowcollect_hktohk) {
        this.allowcollect_hktohk = allowcollect_hktohk;
    }

    public String getAllowprepaid_hktohk() {
        return allowprepaid_hktohk;
    }

    public void setAllowprepaid_hktohk(String allowprepaid_hktohk) {
        this.allowprepaid_hktohk = allowprepaid_hktohk;
    }

    public String getSmsnote() {
        return smsnote;
    }

    public void setSmsnote(String smsnote) {
        this.smsnote = smsnote;
    }

    public String getShixiao() {
        return shixiao;
    }

    public void setShixiao(String shixiao) {
        this.shixiao = shixiao;
    }

    public String getOthernote() {
        return othernote;
    }

    public void setOthernote(String othernote) {
        this.othernote = othernote;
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

    public String getZiqudianmap() {
        return ziqudianmap;
    }

    public void setZiqudianmap(String ziqudianmap) {
        this.ziqudianmap = ziqudianmap;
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

    public String getShowindex() {
        return showindex;
    }

    public void setShowindex(String showindex) {
        this.showindex = showindex;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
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

    public String getLat_gd() {
        return lat_gd;
    }

    public void setLat_gd(String lat_gd) {
        this.lat_gd = lat_gd;
    }

    public String getLng_gd() {
        return lng_gd;
    }

    public void setLng_gd(String lng_gd) {
        this.lng_gd = lng_gd;
    }

    /**
     * Builds the text by plain concatenation in declaration order, covering all forty-four fields.
     * Each String is wrapped in single quotes, and id is left bare because it is an int.
     */
    @Override
    public String toString() {
        // A null field prints as null inside quotes, so name='null' can mean either a null
        // reference or the literal text null. For example, a fresh bean prints
        // ZiQuDianXmlBean{id=0, name='null', website='null', and continues the same way through
        // lng_gd.
        return "ZiQuDianXmlBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", website='" + website + '\'' +
                ", firstweight='" + firstweight + '\'' +
                ", addweight='" + addweight + '\'' +
                ", firstweight_collect='" + firstweight_collect + '\'' +
                ", addweight_collect='" + addweight_collect + '\'' +
                ", subcharge='" + subcharge + '\'' +
                ", address='" + address + '\'' +
                ", dutytime='" + dutytime + '\'' +
                ", tel='" + tel + '\'' +
                ", freeday='" + freeday + '\'' +
                ", chargeafterfree='" + chargeafterfree + '\'' +
                ", limitweight='" + limitweight + '\'' +
                ", limitweight_lb='" + limitweight_lb + '\'' +
                ", limitweight_single='" + limitweight_single + '\'' +
                ", limitweight_single_lb='" + limitweight_single_lb + '\'' +
                ", limitlenght='" + limitlenght + '\'' +
                ", allowcollect='" + allowcollect + '\'' +
                ", allowcollect_hktohk='" + allowcollect_hktohk + '\'' +
                ", allowprepaid_hktohk='" + allowprepaid_hktohk + '\'' +
                ", smsnote='" + smsnote + '\'' +
                ", shixiao='" + shixiao + '\'' +
                ", othernote='" + othernote + '\'' +
                ", servicearea='" + servicearea + '\'' +
                ", noservicearea='" + noservicearea + '\'' +
                ", ziqudianmap='" + ziqudianmap + '\'' +
                ", enabled='" + enabled + '\'' +
                ", enabled_hktohk='" + enabled_hktohk + '\'' +
                ", arealine='" + arealine + '\'' +
                ", psorzq='" + psorzq + '\'' +
                ", tui='" + tui + '\'' +
                ", area='" + area + '\'' +
                ", showindex='" + showindex + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", firstweight_ustohk='" + firstweight_ustohk + '\'' +
                ", firstweight_jptohk='" + firstweight_jptohk + '\'' +
                ", firstweight_twtohk='" + firstweight_twtohk + '\'' +
                ", addweight_ustohk='" + addweight_ustohk + '\'' +
                ", addweight_jptohk='" + addweight_jptohk + '\'' +
                ", addweight_twtohk='" + addweight_twtohk + '\'' +
                ", lat_gd='" + lat_gd + '\'' +
                ", lng_gd='" + lng_gd + '\'' +
                '}';
    }
}
