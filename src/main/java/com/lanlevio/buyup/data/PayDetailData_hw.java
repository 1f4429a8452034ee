/*
 * Wraps a list of payment detail records for one order kind behind getInfo and setInfo. Each
 * record holds recipient data, weights, a payment value and method, order state, three link and
 * amount pairs, and several text notes. All of these are Strings stored without conversion or
 * validation. The field set overlaps PayDetailData's record but uses different names for some
 * values. Code that moves data between the two types must therefore map each field by hand.
 */
package com.lanlevio.buyup.data;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or on the inner class. Both versions are derived from the
 * class shapes, so any field change breaks reading previously serialized objects.
 */
public class PayDetailData_hw implements Serializable {
	private List<PayDetailDataItem_hw> info;

	/**
	 * Returns the stored list reference, not a copy, and it is null until setInfo is called.
	 */
	public List<PayDetailDataItem_hw> getInfo() {
		return info;
	}

	public void setInfo(List<PayDetailDataItem_hw> info) {
		this.info = info;
	}

	/**
	 * This is a non-static inner class, so each record needs and retains an enclosing
	 * PayDetailData_hw. Serializing a record also writes that enclosing object.
	 */
	public class PayDetailDataItem_hw implements Serializable {
		private String consignee;// 收货人
		private String contel;// 收货人电话
		private String country;
		private String conaddress;// 收货地址
		private String tgw;
		/**
		 * This value is named payment1, not payment as in PayDetailData's record, so the getters
		 * are not interchangeable between the two types. exptype1 below follows the same pattern.
		 */
		private String payment1;
		private String paymentmethod;
        private String businessline;
        private String weborderstate;
        /**
         * The three link fields and three amount fields are independent. Nothing pairs a link with
         * its amount, and any of them can be null.
         */
        private String pplink;
        private String pplink2;
        private String pplink3;
        private String ppamount;
        private String ppamount2;
        private String ppamount3;
        private String csconfirmgoods;
        private String submittime;
        private String allowcollect;
        private String tqty;
        private String exptype1;
        private String tborders;
        private String remark;
        /**
         * realtgw is stored separately from tgw, and nothing here derives one from the other or
         * compares them.
         */
        private String realtgw;
        private String xmlfile;
        /**
         * The order number is a plain String, and no uniqueness is enforced across the list.
         */
        private String webordernum;


		public String getWebordernum() {
			return webordernum;
		}

		public void setWebordernum(String webordernum) {
			this.webordernum = webordernum;
		}

		public String getCountry() {
			return country;
		}

		public void setCountry(String country) {
			this.country = country;
		}

		public String getExptype1() {
			return exptype1;
		}

		public void setExptype1(String exptype1) {
			this.exptype1 = exptype1;
		}

		public String getPayment1() {
			return payment1;
		}

		public void setPayment1(String payment1) {
			this.payment1 = payment1;
		}

		
		public String getCsconfirmgoods() {
			return csconfirmgoods;
		}

		public void setCsconfirmgoods(String csconfirmgoods) {
			this.csconfirmgoods = csconfirmgoods;
		}
        
       public String getRealtgw() {
			return realtgw;
		}

		public void setRealtgw(String realtgw) {
			this.realtgw = realtgw;
		}
        
		public String getTgw() {
			return tgw;
		}

		public void setTgw(String tgw) {
			this.tgw = tgw;
		}

		public String getTqty() {
			return tqty;
		}

		public void setTqty(String tqty) {
			this.tqty = tqty;
		}

		public String getWeborderstate() {
			return weborderstate;
		}

		public void setWeborderstate(String weborderstate) {
			this.weborderstate = weborderstate;
		}

		public String getConsignee() {
			return consignee;
		}

		public void setConsignee(String consignee) {
			this.consignee = consignee;
		}

		public String getContel() {
			return contel;
		}

		public void setContel(String contel) {
			this.contel = contel;
		}


		public String getConaddress() {
			return conaddress;
		}

		public void setConaddress(String conaddress) {
			this.conaddress = conaddress;
		}
		

        public String getPaymentmethod() {
			return paymentmethod;
		}

		public void setPaymentmethod(String paymentmethod) {
			this.paymentmethod = paymentmethod;
		}

     
		public String getSubmittime() {
			return submittime;
		}

		public void setSubmittime(String submittime) {
			this.submittime = submittime;
		}
		
		public String getTborders() {
			return tborders;
		}

		public void setTborders(String tborders) {
			this.tborders = tborders;
		}
		
		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}
		
		public String getAllowcollect() {
			return allowcollect;
		}

		public void setAllowcollect(String allowcollect) {
			this.allowcollect = allowcollect;
		}

		public String getPplink() {
			return pplink;
		}

		public void setPplink(String pplink) {
			this.pplink = pplink;
		}

		public String getPpamount() {
			return ppamount;
		}

		public void setPpamount(String ppamount) {
			this.ppamount = ppamount;
		}
		
        public String getPplink2() {
			return pplink2;
		}

		public void setPplink2(String pplink2) {
			this.pplink2 = pplink2;
		}

		public String getPpamount2() {
			return ppamount2;
		}

		public void setPpamount2(String ppamount2) {
			this.ppamount2 = ppamount2;
		}
		
        public String getPplink3() {
			return pplink3;
		}

		public void setPplink3(String pplink3) {
			this.pplink3 = pplink3;
		}

		public String getPpamount3() {
			return ppamount3;
		}

		public void setPpamount3(String ppamount3) {
			this.ppamount3 = ppamount3;
		}
        
		public String getXmlfile() {
			return xmlfile;
		}

		public void setXmlfile(String xmlfile) {
			this.xmlfile = xmlfile;
		}
		public String getBusinessline() {
			return businessline;
		}

		public void setBusinessline(String businessline) {
			this.businessline = businessline;
		}
		
	}

}
