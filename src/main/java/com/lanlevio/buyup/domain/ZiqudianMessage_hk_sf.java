/*
 * Carries one entry's settings as Serializable String fields. It has the same per-origin
 * firstweight and addweight values and separate limit units as ZiqudianMessage_hk_paisong, plus
 * dutytime and smsnote text. It lacks that class's servicearea, noservicearea, subchargearea and
 * shixiao fields. No method computes, validates or converts anything, so every price, limit and
 * flag is text that a caller parses and that reads as null until set.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;

public class ZiqudianMessage_hk_sf implements Serializable{
	/**
	 * This UID differs from those of the other entry classes. Keeping it fixed lets older
	 * serialized instances load after recompiling, while a changed value makes them fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 8272879548079837026L;
	private String name;
	private String tel;
	private String address;
	/**
	 * This field is free text with no format enforced.
	 */
	private String dutytime;
	private String firstweight;//	首重重量
	/**
	 * These are four per-origin variants of firstweight and addweight. No method falls back to the
	 * plain values, so an unset route reads as null and the caller chooses what to use instead.
	 */
	private String firstweight_ustohk;//	首重重量（美转港）
	private String firstweight_jptohk;//	首重重量（日转港）
	private String firstweight_twtohk;//	首重重量（台转港）
	private String firstweight_eltohk;//	首重重量（欧转港）
	private String addweight;//	续重重量
	private String addweight_ustohk;//	续重重量（美转港）
	private String addweight_jptohk;//	续重重量（日转港）
	private String addweight_twtohk;//	续重重量（台转港）
	private String addweight_eltohk;//	续重重量（欧转港）
	private String subcharge;//	单独附加费用
	/**
	 * This is stored text only; nothing in this class sends or formats anything with it.
	 */
	private String smsnote;//	短信通知页说明
	private String freeday;//	免仓期
	private String chargeafterfree;//	超期转收费
	private String limitweight;//	此渠道可以寄送的限重
	private String limitweight_single;//	此渠道可以寄送的单边限重
	/**
	 * These unit fields belong with the two limits above but are independent of them, so a caller
	 * must update a limit and its unit together.
	 */
	private String limitweight_lb;//	此渠道可以寄送的限重
	private String limitweight_single_lb;//	此渠道可以寄送的单边限重
	private String limitlenght;//	限长
	/**
	 * No method consults this field, and the _collect values that follow can be set regardless of
	 * it.
	 */
	private String allowcollect;//	是否可以提供上门取货服务
	private String subcharge_collect;//	单独附加费用
	private String firstweight_collect;//	首重重量
	private String addweight_collect;//	续重重量
	private String othernote;//其它说明事项

	
	/**
	 * The accessors follow neither field order nor the order used in ZiqudianMessage_hk_paisong.
	 * Each stores or returns the reference unchanged.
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
	public String getSubcharge_collect() {
		return subcharge_collect;
	}
	public void setSubcharge_collect(String subcharge_collect) {
		this.subcharge_collect = subcharge_collect;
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
	/**
	 * smsnote and othernote are both free text, and this class places no length limit on either.
	 */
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
	/**
	 * The per-origin accessors come last. Each pair touches only its own field, so updating
	 * addweight or firstweight never changes the route-specific values.
	 */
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
	

}
