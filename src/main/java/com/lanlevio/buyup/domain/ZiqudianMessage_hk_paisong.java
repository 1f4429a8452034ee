/*
 * Describes one entry's settings in the same Serializable String-field style as the other entry
 * classes. It adds per-origin weight charges for ustohk, jptohk, twtohk and eltohk, separate unit
 * fields for the two weight limits, and freeday and chargeafterfree values. It shares no supertype
 * with ZiqudianMessage_gnth or ZiqudianMessage_hk_sf, so a field that belongs in all of them has
 * to be added to each by hand. All values are stored as given, are null by default and are left to
 * callers to parse.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;

public class ZiqudianMessage_hk_paisong implements Serializable{
	/**
	 * The UID is explicit, so recompiling does not change it. Editing it breaks the reading of
	 * instances serialized earlier, while new fields simply read back as null from old streams.
	 */
	private static final long serialVersionUID = -2763802121998216652L;
	private String name;
	private String address;
	private String tel;
	/**
	 * The plain firstweight and addweight sit beside four per-origin variants. The class picks
	 * none of them, so the caller decides which one applies and what to do when that one is null
	 * or empty.
	 */
	private String firstweight;
	private String firstweight_ustohk;
	private String firstweight_jptohk;
	private String firstweight_twtohk;
	private String firstweight_eltohk;
	private String addweight;
	private String addweight_ustohk;
	private String addweight_jptohk;
	private String addweight_twtohk;
	private String addweight_eltohk;
	private String subcharge;
	private String shixiao;//（限时达1--限时达4）
	private String limitweight;//个人可寄范围
	private String limitweight_single;//单边限重
	/**
	 * Each unit field is independent of the limit it belongs to: setting limitweight leaves
	 * limitweight_lb unchanged. Callers must therefore write and read the two as a pair.
	 */
	private String limitweight_lb;//个人可寄范围的单位
	private String limitweight_single_lb;//单边限重的单位
	private String limitlenght;//限长
	private String servicearea;//可服务的地区
	private String noservicearea;//偏远地区
	private String subchargearea;//附加费地区
	/**
	 * This field is stored apart from the _collect charges below, and no check ties them together.
	 */
	private String allowcollect;//是否提供上门取货服务
	private String firstweight_collect;//上门揽件首重
	private String addweight_collect;//上门揽件续重
	private String subcharge_collect;//上门附加费用
	
	/**
	 * Both of these values are text, so any day count or overdue charge has to be parsed by the
	 * caller.
	 */
	private String freeday;	//免仓期
	private String chargeafterfree;	//超期转收费


	private String othernote;//其它说明事项
	
	/**
	 * Accessors start with the freeday and collection fields rather than following field order.
	 * The order has no effect on behaviour.
	 */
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
	/**
	 * Each per-origin accessor pair returns the stored reference unchanged. A route that was never
	 * set reads as null rather than falling back to firstweight.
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
	/**
	 * The addweight variants follow the same rule: there is no fallback to addweight and no
	 * parsing.
	 */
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
