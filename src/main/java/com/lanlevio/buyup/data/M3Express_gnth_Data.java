/*
 * Carries a list of item records that group prepaid and collect fees, currencies, flags, a remark
 * and two BigDecimal amounts. The outer object only wraps the list through getInfo and setInfo.
 * Each item stores values exactly as they are set, with no parsing, checks or defaults. Every item
 * field except the two BigDecimal ones is a String, so callers must convert text before doing any
 * arithmetic or comparison. Fields that are never set stay null.
 */
package com.lanlevio.buyup.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class M3Express_gnth_Data implements Serializable {
	/**
	 * The fixed version number applies only to the outer class. The inner item class declares
	 * none, so the JVM derives its version from the class shape, and adding or renaming an item
	 * field stops older serialized items from being read back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until setInfo is called. getInfo returns this same reference, not a copy, so
	 * anything a caller changes in the returned list shows up in this object.
	 */
	private List<M3Express_gnth_DataItem> info;
	
	
	public List<M3Express_gnth_DataItem> getInfo() {
		return info;
	}

	public void setInfo(List<M3Express_gnth_DataItem> info) {
		this.info = info;
	}

	/**
	 * This is a non-static inner class, so each item holds a hidden reference to an enclosing
	 * M3Express_gnth_Data. An item can only be created through an outer instance, and serializing
	 * an item also writes that outer object and its whole list.
	 */
	public class M3Express_gnth_DataItem implements Serializable {
		private String exptype;
		private String jifeitgw;
		private String jifeitgw_collect;
		private String freightfee_prepaid;
		private String freightfee_collect;
		private String chaochangFee;
		private String chaozhongFee;
		private String prepaidcurrency;
		private String collectcurrency;
		private String surcharge_prepaid;
		private String surcharge_collect;
		private String xmlfile;
		/**
		 * allowcollect and allowprepaid are text, not booleans. Any check has to compare strings
		 * and must allow for null when the value was never set.
		 */
		private String allowcollect;
		private String allowprepaid;
		private String remark;
		/**
		 * These two are the only typed amounts in the item. They start as null and are not copied
		 * from or derived from any of the String fee fields.
		 */
		private BigDecimal bigDecimalAccountPrepaid;
		private BigDecimal bigDecimalAccountCollect;
		
		
		public String getExptype() {
			return exptype;
		}

		public void setExptype(String exptype) {
			this.exptype = exptype;
		}

		public String getJifeitgw() {
			return jifeitgw;
		}

		public void setJifeitgw(String jifeitgw) {
			this.jifeitgw = jifeitgw;
		}

		public String getJifeitgw_collect() {
			return jifeitgw_collect;
		}

		public void setJifeitgw_collect(String jifeitgw_collect) {
			this.jifeitgw_collect = jifeitgw_collect;
		}

		public String getFreightfee_prepaid() {
			return freightfee_prepaid;
		}

		public void setFreightfee_prepaid(String freightfee_prepaid) {
			this.freightfee_prepaid = freightfee_prepaid;
		}

		public String getFreightfee_collect() {
			return freightfee_collect;
		}

		public void setFreightfee_collect(String freightfee_collect) {
			this.freightfee_collect = freightfee_collect;
		}

		public String getChaochangFee() {
			return chaochangFee;
		}

		public void setChaochangFee(String chaochangFee) {
			this.chaochangFee = chaochangFee;
		}

		public String getChaozhongFee() {
			return chaozhongFee;
		}

		public void setChaozhongFee(String chaozhongFee) {
			this.chaozhongFee = chaozhongFee;
		}

		public String getPrepaidcurrency() {
			return prepaidcurrency;
		}

		public void setPrepaidcurrency(String prepaidcurrency) {
			this.prepaidcurrency = prepaidcurrency;
		}

		public String getCollectcurrency() {
			return collectcurrency;
		}

		public void setCollectcurrency(String collectcurrency) {
			this.collectcurrency = collectcurrency;
		}

		public String getSurcharge_prepaid() {
			return surcharge_prepaid;
		}

		public void setSurcharge_prepaid(String surcharge_prepaid) {
			this.surcharge_prepaid = surcharge_prepaid;
		}

		public String getSurcharge_collect() {
			return surcharge_collect;
		}

		public void setSurcharge_collect(String surcharge_collect) {
			this.surcharge_collect = surcharge_collect;
		}
		
		public String getXmlfile() {
			return xmlfile;
		}

		public void setXmlfile(String xmlfile) {
			this.xmlfile = xmlfile;
		}
        
		public String getAllowcollect() {
			return allowcollect;
		}

		public void setAllowcollect(String allowcollect) {
			this.allowcollect = allowcollect;
		}

		public String getAllowprepaid() {
			return allowprepaid;
		}

		public void setAllowprepaid(String allowprepaid) {
			this.allowprepaid = allowprepaid;
		}
		
        public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}
        
		public BigDecimal getBigDecimalAccountPrepaid() {
			return bigDecimalAccountPrepaid;
		}

		public void setBigDecimalAccountPrepaid(BigDecimal bigDecimalAccountPrepaid) {
			this.bigDecimalAccountPrepaid = bigDecimalAccountPrepaid;
		}

		public BigDecimal getBigDecimalAccountCollect() {
			return bigDecimalAccountCollect;
		}

		public void setBigDecimalAccountCollect(BigDecimal bigDecimalAccountCollect) {
			this.bigDecimalAccountCollect = bigDecimalAccountCollect;
		}

		@Override
		public String toString() {
			// Prints 13 of the 15 String fields in declaration order, each wrapped in single
			// quotes. It leaves out surcharge_prepaid, surcharge_collect and both BigDecimal
			// fields. An unset field shows as the text null, so a new item prints as
			// M3Express_gnth_DataItem{exptype='null', jifeitgw='null', and so on.
			return "M3Express_gnth_DataItem{" +
					"exptype='" + exptype + '\'' +
					", jifeitgw='" + jifeitgw + '\'' +
					", jifeitgw_collect='" + jifeitgw_collect + '\'' +
					", freightfee_prepaid='" + freightfee_prepaid + '\'' +
					", freightfee_collect='" + freightfee_collect + '\'' +
					", chaochangFee='" + chaochangFee + '\'' +
					", chaozhongFee='" + chaozhongFee + '\'' +
					", prepaidcurrency='" + prepaidcurrency + '\'' +
					", collectcurrency='" + collectcurrency + '\'' +
					", xmlfile='" + xmlfile + '\'' +
					", allowcollect='" + allowcollect + '\'' +
					", allowprepaid='" + allowprepaid + '\'' +
					", remark='" + remark + '\'' +
					'}';
		}
	}
}
