/*
 * Mutable record for one overseas warehouse: codes, display data, contact name and phone, a postal
 * address in local, English and Chinese forms, and service settings. It is Serializable so the
 * whole object can be passed between screens, which requires every field type here to be
 * serializable as well. showindex, currency, quxiang_service, town, storage_period and enable have
 * setters but no getters. remark2 has a getter but no setter, so nothing in this class assigns it.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;

/**
 * 海外仓库（OS_warehouselist.xml 的 warehouse），以 extra "warehouse" 在页面间传递
 */
public class Warehouse implements Serializable {
    /**
     * Changing this number makes warehouses serialized earlier unreadable. Keep it unless the
     * fields change incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Short code of the warehouse, one of the few fields that both this class and WarehouseForCH
     * let callers read back.
     */
    private String shortcode;
    private String name;
    /**
     * The int fields start at 0 and enable starts at false when never set, while the String fields
     * start at null.
     */
    private int showindex;
    private String currency;
    private int quxiang_service;
    /**
     * Raw string naming the express company source linked to this warehouse, returned unchanged by
     * getIts_expresscomfile.
     */
    private String its_expresscomfile;
    private String windowstyle;
    /**
     * First and last name are stored apart, so callers must join them in whatever order they
     * display.
     */
    private String firstname;
    private String lastname;
    private String country;
    private String state;
    private String city;
    private String town;
    private String zipcode;
    /**
     * The phone is kept as text, so leading zeros and plus signs are preserved.
     */
    private String whtel;
    /**
     * Each language form of the address has two lines, and the three forms are independent, so
     * setting one leaves the others unchanged.
     */
    private String localAddressLine1; // 本地语言地址
    private String localAddressLine2;
    private String enAddressLine1; // 英文地址
    private String enAddressLine2;
    private String chAddressLine1; // 中文地址
    private String chAddressLine2;
    private int storage_period; // 存放期（天）
    /**
     * Stored only through setEnable; no getter reads it back.
     */
    private boolean enable;
    private String remark;
    /**
     * With no setter, this is non-null only when a deserialized object brought a value.
     */
    private String remark2;

    public String getShortcode() {
        return shortcode;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowindex(int showindex) {
        this.showindex = showindex;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setQuxiang_service(int quxiang_service) {
        this.quxiang_service = quxiang_service;
    }

    public String getIts_expresscomfile() {
        return its_expresscomfile;
    }

    public void setIts_expresscomfile(String its_expresscomfile) {
        this.its_expresscomfile = its_expresscomfile;
    }

    public String getWindowstyle() {
        return windowstyle;
    }

    public void setWindowstyle(String windowstyle) {
        this.windowstyle = windowstyle;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getWhtel() {
        return whtel;
    }

    public void setWhtel(String whtel) {
        this.whtel = whtel;
    }

    public String getLocalAddressLine1() {
        return localAddressLine1;
    }

    public void setLocalAddressLine1(String localAddressLine1) {
        this.localAddressLine1 = localAddressLine1;
    }

    public String getLocalAddressLine2() {
        return localAddressLine2;
    }

    public void setLocalAddressLine2(String localAddressLine2) {
        this.localAddressLine2 = localAddressLine2;
    }

    public String getEnAddressLine1() {
        return enAddressLine1;
    }

    public void setEnAddressLine1(String enAddressLine1) {
        this.enAddressLine1 = enAddressLine1;
    }

    public String getEnAddressLine2() {
        return enAddressLine2;
    }

    public void setEnAddressLine2(String enAddressLine2) {
        this.enAddressLine2 = enAddressLine2;
    }

    public String getChAddressLine1() {
        return chAddressLine1;
    }

    public void setChAddressLine1(String chAddressLine1) {
        this.chAddressLine1 = chAddressLine1;
    }

    public String getChAddressLine2() {
        return chAddressLine2;
    }

    public void setChAddressLine2(String chAddressLine2) {
        this.chAddressLine2 = chAddressLine2;
    }

    public void setStorage_period(int storage_period) {
        this.storage_period = storage_period;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark2() {
        return remark2;
    }
}
