/*
 * Holds one entry's settings as Serializable String fields: name, address and tel, weight-based
 * charges, limits, area lists and the collection options. Nothing is parsed or checked here.
 * Charges and limits stay as text, so callers must convert them and handle null, empty or
 * non-numeric values.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;

public class ZiqudianMessage_gnth implements Serializable{
	/**
	 * The UID is fixed so that instances serialized earlier still read back after the class is
	 * recompiled. Changing it makes those streams fail with InvalidClassException, while a newly
	 * added field reads back as null from an older stream.
	 */
	private static final long serialVersionUID = 1601709817148805930L;
	private String name;
	private String address;
	private String tel;
	/**
	 * The charge values are plain text and the class does no arithmetic. Any total built from
	 * firstweight, addweight and subcharge is computed by the caller after parsing.
	 */
	private String firstweight;
	private String addweight;
	private String subcharge;
	private String shixiao;//（限时达1--限时达4）
	private String limitweight;//个人可寄范围
	private String limitweight_single;//单边限重
	private String limitlenght;//限长
	private String servicearea;//可服务的地区
	private String noservicearea;//偏远地区
	private String subchargearea;//附加费地区
	private String allowcollect;//是否提供上门取货服务
	/**
	 * The _collect fields mirror firstweight, addweight and subcharge but are stored separately.
	 * Nothing links them to allowcollect, so they may hold values whatever allowcollect contains.
	 */
	private String firstweight_collect;//上门揽件首重
	private String addweight_collect;//上门揽件续重
	private String subcharge_collect;//上门附加费用
	private String othernote;//其它说明事项
	/**
	 * Accessors are not declared in field order. Each returns the stored reference or stores the
	 * argument without checks.
	 */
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
	/**
	 * This is the final pair. Like every other field, othernote accepts text of any length, and an
	 * unset value reads back as null.
	 */
	public String getOthernote() {
		return othernote;
	}
	public void setOthernote(String othernote) {
		this.othernote = othernote;
	}

}
