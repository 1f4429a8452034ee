/*
 * Holds a freight-detail response as a list of parcel records, each kept entirely as text. The
 * outer object carries only the info list. Each record is an inner-class item whose twelve String
 * fields are read and written through plain getters and setters, with no validation or conversion.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.List;

public class NoOrderPayFreightDetailData implements Serializable {

	/**
	 * Fixed version number for Java serialization; changing it makes previously serialized
	 * instances unreadable by this class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setInfo is called. The list is stored and returned as the same reference, so
	 * changes made through getInfo affect this object.
	 */
	private List<NoOrderPayFreightDetailDataItem> info;

	public List<NoOrderPayFreightDetailDataItem> getInfo() {
		return info;
	}

	public void setInfo(List<NoOrderPayFreightDetailDataItem> info) {
		this.info = info;
	}

	/**
	 * Non-static inner class, so each item keeps a hidden reference to its enclosing
	 * NoOrderPayFreightDetailData. An item must be created from an outer instance, and serializing
	 * an item also serializes that outer object and its whole list.
	 */
	public class NoOrderPayFreightDetailDataItem implements Serializable {
		private static final long serialVersionUID = 1L;
		private String id;
		private String importdate;
		private String expressnum;
		private String expresscom;
		/**
		 * The weights and length are Strings, so a value such as "1.5" stays text and the caller
		 * must parse it before any arithmetic; null means the value was never set.
		 */
		private String factualweight;
		private String vloumeweight;
		private String vloumemark;
		private String goodslength;
		private String chaozhong;
		private String goodstype;
		private String goodstyperemark;
		private String cutremark;

		public String getImportdate() {
			return importdate;
		}

		public void setImportdate(String importdate) {
			this.importdate = importdate;
		}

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

		public String getGoodslength() {
			return goodslength;
		}

		public void setGoodslength(String goodslength) {
			this.goodslength = goodslength;
		}

		public String getChaozhong() {
			return chaozhong;
		}

		public void setChaozhong(String chaozhong) {
			this.chaozhong = chaozhong;
		}

		public String getGoodstype() {
			return goodstype;
		}

		public void setGoodstype(String goodstype) {
			this.goodstype = goodstype;
		}

		public String getGoodstyperemark() {
			return goodstyperemark;
		}

		public void setGoodstyperemark(String goodstyperemark) {
			this.goodstyperemark = goodstyperemark;
		}

		public String getCutremark() {
			return cutremark;
		}

		public void setCutremark(String cutremark) {
			this.cutremark = cutremark;
		}

	}
}
