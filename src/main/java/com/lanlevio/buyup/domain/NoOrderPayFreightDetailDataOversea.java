/*
 * Holds an overseas freight-detail response as a list of parcel records kept as text. The outer
 * object carries only the info list. Each record is an inner-class item with sixteen String
 * fields, exposed through plain getters and setters, plus a toString that prints every field. No
 * field is parsed, checked or defaulted, so absent values remain null.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.List;

public class NoOrderPayFreightDetailDataOversea implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Stored and returned by reference with no copy, so the list may be null and edits made
	 * through getInfo change this object.
	 */
	private List<NoOrderPayFreightDetailDataItem> info;

	public List<NoOrderPayFreightDetailDataItem> getInfo() {
		return info;
	}

	public void setInfo(List<NoOrderPayFreightDetailDataItem> info) {
		this.info = info;
	}

	/**
	 * Unlike the outer class, the item declares no serialVersionUID, so Java derives one from the
	 * class shape; adding, removing or renaming members changes it. As a non-static inner class it
	 * also carries a reference to its enclosing object, which is serialized along with it.
	 */
	public class NoOrderPayFreightDetailDataItem implements Serializable {
		private String id;
		private String expressnum;
		/**
		 * A second express number stored alongside expressnum; the class keeps the two independent
		 * and never reconciles them.
		 */
		private String expressnum_warehouse;
		private String expresscom;
		private String factualweight;
		private String vloumeweight;
		private String vloumemark;
		private String chaochang;
		private String chaozhong;
		private String goodsname;
		/**
		 * The quantity is a String like the other fields, so a value such as "3" must be parsed
		 * before it can be used as a count.
		 */
		private String goodsqty;
		private String remark;
		private String expstate;
		private String expdestination;
		private String importdate;
		private String warehouse;
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getExpressnum() {
			return expressnum;
		}
		public void setExpressnum(String expressnum) {
			this.expressnum = expressnum;
		}
		public String getExpressnum_warehouse() {
			return expressnum_warehouse;
		}
		public void setExpressnum_warehouse(String expressnum_warehouse) {
			this.expressnum_warehouse = expressnum_warehouse;
		}
		public String getExpresscom() {
			return expresscom;
		}
		public void setExpresscom(String expresscom) {
			this.expresscom = expresscom;
		}
		public String getFactualweight() {
			return factualweight;
		}
		public void setFactualweight(String factualweight) {
			this.factualweight = factualweight;
		}
		public String getVloumeweight() {
			return vloumeweight;
		}
		public void setVloumeweight(String vloumeweight) {
			this.vloumeweight = vloumeweight;
		}
		public String getVloumemark() {
			return vloumemark;
		}
		public void setVloumemark(String vloumemark) {
			this.vloumemark = vloumemark;
		}
		public String getChaochang() {
			return chaochang;
		}
		public void setChaochang(String chaochang) {
			this.chaochang = chaochang;
		}
		public String getChaozhong() {
			return chaozhong;
		}
		public void setChaozhong(String chaozhong) {
			this.chaozhong = chaozhong;
		}
		public String getGoodsname() {
			return goodsname;
		}
		public void setGoodsname(String goodsname) {
			this.goodsname = goodsname;
		}
		public String getGoodsqty() {
			return goodsqty;
		}
		public void setGoodsqty(String goodsqty) {
			this.goodsqty = goodsqty;
		}
		public String getRemark() {
			return remark;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		public String getExpstate() {
			return expstate;
		}
		public void setExpstate(String expstate) {
			this.expstate = expstate;
		}
		public String getExpdestination() {
			return expdestination;
		}
		public void setExpdestination(String expdestination) {
			this.expdestination = expdestination;
		}
		public String getImportdate() {
			return importdate;
		}
		public void setImportdate(String importdate) {
			this.importdate = importdate;
		}
		public String getWarehouse() {
			return warehouse;
		}
		public void setWarehouse(String warehouse) {
			this.warehouse = warehouse;
		}
		@Override
		public String toString() {
			// Prints all sixteen fields in declaration order, each wrapped in single quotes. An
			// unset field appears as 'null', so a fresh item prints id='null', expressnum='null'
			// and so on. Quotes inside values are not escaped.
			return "NoOrderPayFreightDetailDataItem{id='" + id
					+ "', expressnum='" + expressnum + "', expressnum_warehouse='"
					+ expressnum_warehouse + "', expresscom='" + expresscom
					+ "', factualweight='" + factualweight + "', vloumeweight='"
					+ vloumeweight + "', vloumemark='" + vloumemark
					+ "', chaochang='" + chaochang + "', chaozhong='" + chaozhong
					+ "', goodsname='" + goodsname + "', goodsqty='" + goodsqty
					+ "', remark='" + remark + "', expstate='" + expstate
					+ "', expdestination='" + expdestination + "', importdate='"
					+ importdate + "', warehouse='" + warehouse + "'}";
		}

	}
}
