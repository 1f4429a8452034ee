/*
 * Holds one record of text fields: name, firstweight, addweight and subcharge, tel and address,
 * shixiao, weight and length limits, allowcollect, three area fields and othernote. All 15 fields
 * are Strings with plain accessors and no checks, defaults or links between them, so each starts
 * null and they can be set in any order. With no toString override, printing an instance gives
 * Object's class name and hash, not the field values.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;

/**
 * With no equals or hashCode override, two instances holding identical strings compare unequal and
 * act as separate keys in a HashSet or HashMap.
 */
public class ZiqudianMessage_hw implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -4147990392078916172L;
	
	private String name;
    private String firstweight;
    private String addweight;
    /**
     * Kept apart from firstweight and addweight; no total is computed in this class.
     */
    private String subcharge;
    private String tel;
    private String address;
    private String shixiao;
    private String limitweight;
    private String limitweight_single;
    private String limitlenght;
    private String allowcollect;
    /**
     * servicearea, noservicearea and subchargearea are three independent strings; no code here
     * relates them or checks that an area appears in only one.
     */
    private String servicearea;
    private String noservicearea;
    private String subchargearea;
    private String othernote;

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

    public String getShixiao() {
        return shixiao;
    }

    public void setShixiao(String shixiao) {
        this.shixiao = shixiao;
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

    public String getSubchargearea() {
        return subchargearea;
    }

    public void setSubchargearea(String subchargearea) {
        this.subchargearea = subchargearea;
    }

    public String getOthernote() {
        return othernote;
    }

    public void setOthernote(String othernote) {
        this.othernote = othernote;
    }
}
