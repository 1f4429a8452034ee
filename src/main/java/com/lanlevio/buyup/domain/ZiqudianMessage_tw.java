/*
 * Holds one record of text fields with the same members as ZiqudianMessage_hw plus a _collect copy
 * of firstweight, addweight and subcharge. All 18 fields are Strings with plain accessors and no
 * checks or defaults, and there is no toString, equals or hashCode override. Fields therefore
 * start null and can be set in any order, and two instances compare equal only when they are the
 * same object.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;

/**
 * Shares no supertype with ZiqudianMessage_hw beyond Serializable, so copying between them means
 * calling each getter and setter pair by hand, and the three _collect fields have no counterpart
 * there to copy into.
 */
public class ZiqudianMessage_tw implements Serializable {

	/**
	 * Keeping this fixed lets earlier serialized instances still load after compatible edits;
	 * changing it makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -5231806840507265566L;
	
	
	private String name;
    private String firstweight;
    private String addweight;
    private String subcharge;
    /**
     * The _collect trio is independent of firstweight, addweight and subcharge: setting
     * firstweight leaves firstweight_collect unchanged, so each value must be set on its own.
     */
    private String firstweight_collect;
    private String addweight_collect;
    private String subcharge_collect;
    private String tel;
    private String address;
    private String shixiao;//送达时效
    private String limitweight;
    private String limitweight_single;
    private String limitlenght;
    private String allowcollect;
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

    /**
     * The accessors are not in field order, which has no effect: serialization matches fields by
     * name, and bean tools match accessors to properties by name, not by position.
     */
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

    public String getSubcharge_collect() {
        return subcharge_collect;
    }

    public void setSubcharge_collect(String subcharge_collect) {
        this.subcharge_collect = subcharge_collect;
    }

    public String getShixiao() {
        return shixiao;
    }

    public void setShixiao(String shixiao) {
        this.shixiao = shixiao;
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
