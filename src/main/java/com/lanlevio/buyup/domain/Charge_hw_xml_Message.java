/*
 * Holds the settings of another delivery or pick-up option in the same shape as
 * Charge_gnth_xml_Message: string fields with plain getters and setters and no conversion or
 * validation. Numeric values such as weights and limits are kept as text, so parsing them and
 * handling null are left to the caller. Being Serializable, it can be written out as a whole, and
 * the same field-by-field layout must hold on both the writing and the reading side.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;

/**
 * 跨境：海外提货
 */

public class Charge_hw_xml_Message implements Serializable {
    /**
     * Without a declared serialVersionUID, the runtime computes one from the field and method
     * layout. Any change to that layout makes older serialized copies fail to deserialize.
     */
    private String enabled;
    private String name;
    private String firstweight;
    private String addweight;
    private String subcharge;
    private String address;
    private String dutytime;
    private String tel;
    private String limitweight;
    /**
     * The misspelled name is shared by the getter and setter, so the bean property is exposed
     * under this spelling too.
     */
    private String limitlenght;
    private String allowcollect;
    private String smsnote;
    private String othernote;
    private String servicearea;
    private String noservicearea;
    /**
     * A separate value from limitweight; nothing here checks one against the other.
     */
    private String limitweight_single;
    private String psorzq;

    /**
     * Hands back the stored string unchanged; null if it was never set.
     */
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

    public String getSmsnote() {
        return smsnote;
    }

    public void setSmsnote(String smsnote) {
        this.smsnote = smsnote;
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

    public String getLimitweight_single() {
        return limitweight_single;
    }

    public void setLimitweight_single(String limitweight_single) {
        this.limitweight_single = limitweight_single;
    }

    /**
     * 是否失效:1:生效,2:失效
     */

    private String shixiao;
    /**
     * These last fields are declared after the accessors but are ordinary fields like the rest.
     */
    private String arealine;            // 线
    private String area;

    /**
     * Gives back whatever string was stored. Nothing limits it to the 1 and 2 listed in the
     * field's comment.
     */
    public String getShixiao() {
        return shixiao;
    }

    public void setShixiao(String shixiao) {
        this.shixiao = shixiao;
    }

    public String getArealine() {
        return arealine;
    }

    public void setArealine(String arealine) {
        this.arealine = arealine;
    }

    public String getArea() {
        return area;
    }

    /**
     * Stores the value as given; an empty or null area is kept unchanged.
     */
    public void setArea(String area) {
        this.area = area;
    }

}
