/*
 * Mutable record for one domestic warehouse. It has the same core fields as Warehouse plus an
 * area, but a single pair of address lines instead of three language forms. It is not
 * Serializable, so unlike Warehouse it cannot be passed whole as a Serializable extra. name,
 * showindex, currency, quxiang_service, its_expresscomfile, windowstyle, country, addressline2,
 * storage_period and enable have setters but no getters.
 */
package com.lanlevio.buyup.domain;

/**
 * 国内仓库（CN_warehouselist.xml 的 warehouse）
 */
public class WarehouseForCH {
    private String shortcode;
    private String name;
    private int showindex;
    private String currency;
    private int quxiang_service;
    private String its_expresscomfile;
    private String windowstyle;
    private String firstname;
    private String lastname;
    private String country;
    private String state;
    private String city;
    /**
     * An extra level between city and town that Warehouse does not have; it is read back through
     * getArea.
     */
    private String area;
    private String town;
    private String zipcode;
    private String whtel;
    /**
     * Only the first address line can be read back; the second is stored but has no getter.
     */
    private String addressline1;
    private String addressline2;
    /**
     * Primitive fields read 0 or false when never set, unlike the String fields, which read null.
     */
    private int storage_period;
    private boolean enable;

    public String getShortcode() {
        return shortcode;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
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

    public void setIts_expresscomfile(String its_expresscomfile) {
        this.its_expresscomfile = its_expresscomfile;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTown() {
        return town;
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

    public String getAddressline1() {
        return addressline1;
    }

    public void setAddressline1(String addressline1) {
        this.addressline1 = addressline1;
    }

    public void setAddressline2(String addressline2) {
        this.addressline2 = addressline2;
    }

    public void setStorage_period(int storage_period) {
        this.storage_period = storage_period;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
