/*
 * Wraps a response made of a code string and a list of SalesroomInfo entries, each a flat set of
 * charge, currency, area and flag values behind plain accessors. The outer getter and setter hand
 * the same list reference in and out without copying, so a change made through either side is seen
 * by both. Neither class checks or derives anything: unset String fields read null and unset int
 * fields read 0.
 */
package com.lanlevio.buyup.domain;

import java.util.List;

public class SearchSalesroomResult {

	private String code;

	/**
	 * Null until setInfo is called, so code that iterates it has to check for null first.
	 */
	private List<SalesroomInfo> info;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<SalesroomInfo> getInfo() {
		return info;
	}

	public void setInfo(List<SalesroomInfo> info) {
		this.info = info;
	}

	/**
	 * A non-static inner class, so every instance holds a reference to an enclosing
	 * SearchSalesroomResult and has to be created through one, as in outer.new SalesroomInfo().
	 */
	public class SalesroomInfo {
		
		private String exptype;

		private String totalcharge_prepaid;

		private String totalcharge_collect;

		private String prepaidcurrency;

		private String collectcurrency;

		/**
		 * Kept as an int, unlike most values here, so an unset value reads 0 and cannot be told
		 * apart from an explicit 0; needziquaddress and tui behave the same way.
		 */
		private int xmlfile;

		private String area1;

		private String area2;

		private String allowcollect;

		private String allowprepaid;

		private int needziquaddress;

		private String expensivegoods;

		/**
		 * The field name starts with a capital letter, while its accessors expose the bean
		 * property extracharge, so mapping by field and mapping by accessor see two different
		 * names for this one value.
		 */
		private String Extracharge;

		private int tui;

		private String remark;

		private String adminremark;

		public String getExptype() {
			return exptype;
		}

		public void setExptype(String exptype) {
			this.exptype = exptype;
		}

		public String getTotalcharge_prepaid() {
			return totalcharge_prepaid;
		}

		public void setTotalcharge_prepaid(String totalcharge_prepaid) {
			this.totalcharge_prepaid = totalcharge_prepaid;
		}

		public String getTotalcharge_collect() {
			return totalcharge_collect;
		}

		public void setTotalcharge_collect(String totalcharge_collect) {
			this.totalcharge_collect = totalcharge_collect;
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

		public int getXmlfile() {
			return xmlfile;
		}

		public void setXmlfile(int xmlfile) {
			this.xmlfile = xmlfile;
		}

		public String getArea1() {
			return area1;
		}

		public void setArea1(String area1) {
			this.area1 = area1;
		}

		public String getArea2() {
			return area2;
		}

		public void setArea2(String area2) {
			this.area2 = area2;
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

		public int getNeedziquaddress() {
			return needziquaddress;
		}

		public void setNeedziquaddress(int needziquaddress) {
			this.needziquaddress = needziquaddress;
		}

		public String getExpensivegoods() {
			return expensivegoods;
		}

		public void setExpensivegoods(String expensivegoods) {
			this.expensivegoods = expensivegoods;
		}

		public String getExtracharge() {
			return Extracharge;
		}

		public void setExtracharge(String extracharge) {
			Extracharge = extracharge;
		}

		public int getTui() {
			return tui;
		}

		public void setTui(int tui) {
			this.tui = tui;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getAdminremark() {
			return adminremark;
		}

		public void setAdminremark(String adminremark) {
			this.adminremark = adminremark;
		}
	}

}
