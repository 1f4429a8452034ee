/*
 * Holds a reply made of a success value, a message and a list of payment detail records. Each
 * record keeps recipient details, weights, several payment amounts and currencies, permission
 * flags, and three separate link and amount pairs. Everything in a record is a String stored as
 * given, with no parsing, defaults or cross-checks between related fields. Unlike the other list
 * wrappers in this package, the record type is a static nested class. It also gives the outer
 * class an explicit version number.
 */
package com.lanlevio.buyup.data;

import java.io.Serializable;
import java.util.List;

public class PayDetailData implements Serializable {
	/**
	 * An explicit version number keeps the outer class readable after compatible changes. The
	 * nested record class declares none, so its version is derived from its fields and changes
	 * whenever they change.
	 */
	private static final long serialVersionUID = -3701017569125158864L;
	private List<PayDetailDataItem> info;
	/**
	 * success is a String, not a boolean, so callers must compare its text and allow for null. msg
	 * is likewise returned exactly as it was set.
	 */
	private String success;
	private String msg;

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Returns the stored list itself, or null before setInfo, so changes made through this
	 * reference affect the reply object.
	 */
	public List<PayDetailDataItem> getInfo() {
		return info;
	}

	public void setInfo(List<PayDetailDataItem> info) {
		this.info = info;
	}

	/**
	 * This is a static nested class, so records can be created and serialized on their own without
	 * an enclosing PayDetailData. That differs from the inner item classes elsewhere in this
	 * package.
	 */
	public static class PayDetailDataItem implements Serializable {
		private String consignee;// 收货人
		private String contel;// 收货人电话
		private String country;
		private String conaddress;// 收货地址
		/**
		 * tgw and tgw_collect are kept as two separate text values, and nothing derives one from
		 * the other.
		 */
		private String tgw;
		private String tgw_collect;
        /**
         * The five payment fields are unrelated strings. No total is computed, and nothing checks
         * them against the three currency fields below.
         */
        private String payment;
        private String payment_collect;
        private String payment_cash;
        private String payment_coupon;
        private String payment_tb;
        private String businessline;
        private String weborderstate;
        /**
         * paymentcurrency, paymentcurrency_prepaid and paymentcurrency_collect are set
         * independently. Any of them can be null while the others hold values.
         */
        private String paymentcurrency;
        private String paymentcurrency_prepaid;
        private String paymentcurrency_collect;
        private String payment_online_type;
        /**
         * The three link fields and the three amount fields are stored separately. Nothing ties
         * pplink2 to ppamount2, or checks that a link has a matching amount.
         */
        private String pplink;
        private String pplink2;
        private String pplink3;
        private String ppamount;
        private String ppamount2;
        private String ppamount3;
        private String csconfirmgoods;
        private String submittime;
        /**
         * These allow fields are text flags, not booleans, so callers compare strings and must
         * treat null as unset.
         */
        private String allowcollect;
        private String tqty;
        private String allow_alipayhk;
        private String allow_taobaopp;
        private String exptype;

		/**
		 * The transaction number is held apart from every payment amount and is not checked
		 * against them.
		 */
		private String payment_transaction_num;
        

		public String getBusinessline() {
			return businessline;
		}

		public void setBusinessline(String businessline) {
			this.businessline = businessline;
		}

		public String getExptype() {
			return exptype;
		}

		public void setExptype(String exptype) {
			this.exptype = exptype;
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

		public String getCountry() {
			return country;
		}

		public void setCountry(String country) {
			this.country = country;
		}

		public String getConaddress() {
			return conaddress;
		}

		public void setConaddress(String conaddress) {
			this.conaddress = conaddress;
		}
		

		public String getTgw() {
			return tgw;
		}

		public void setTgw(String tgw) {
			this.tgw = tgw;
		}
		
		public String getTgw_collect() {
			return tgw_collect;
		}

		public void setTgw_collect(String tgw_collect) {
			this.tgw_collect = tgw_collect;
		}

        public String getPayment() {
			return payment;
		}

		public void setPayment(String payment) {
			this.payment = payment;
		}

		public String getPayment_collect() {
			return payment_collect;
		}

		public void setPayment_collect(String payment_collect) {
			this.payment_collect = payment_collect;
		}
		
		public String getPayment_cash() {
			return payment_cash;
		}

		public void setPayment_cash(String payment_cash) {
			this.payment_cash = payment_cash;
		}
		
		public String getPayment_coupon() {
			return payment_coupon;
		}

		public void setPayment_coupon(String payment_coupon) {
			this.payment_coupon = payment_coupon;
		}
		
        public String getPayment_tb() {
			return payment_tb;
		}

		public void setPayment_tb(String payment_tb) {
			this.payment_tb = payment_tb;
		}
        
		public String getPaymentcurrency() {
			return paymentcurrency;
		}

		public void setPaymentcurrency(String paymentcurrency) {
			this.paymentcurrency = paymentcurrency;
		}
		
		public String getPaymentcurrency_prepaid() {
			return paymentcurrency_prepaid;
		}

		public void setPaymentcurrency_prepaid(String paymentcurrency_prepaid) {
			this.paymentcurrency_prepaid = paymentcurrency_prepaid;
		}
		
        public String getPayment_online_type() {
			return payment_online_type;
		}

		public void setPayment_online_type(String payment_online_type) {
			this.payment_online_type = payment_online_type;
		}
     
		public String getPaymentcurrency_collect() {
			return paymentcurrency_collect;
		}

		public void setPaymentcurrency_collect(String paymentcurrency_collect) {
			this.paymentcurrency_collect = paymentcurrency_collect;
		}
		
		public String getCsconfirmgoods() {
			return csconfirmgoods;
		}

		public void setCsconfirmgoods(String csconfirmgoods) {
			this.csconfirmgoods = csconfirmgoods;
		}
		
		public String getAllowcollect() {
			return allowcollect;
		}

		public void setAllowcollect(String allowcollect) {
			this.allowcollect = allowcollect;
		}
		
		public String getAllow_alipayhk() {
			return allow_alipayhk;
		}

		public void setAllow_alipayhk(String allow_alipayhk) {
			this.allow_alipayhk = allow_alipayhk;
		}
		
		public String getAllow_taobaopp() {
			return allow_taobaopp;
		}

		public void setAllow_taobaopp(String allow_taobaopp) {
			this.allow_taobaopp = allow_taobaopp;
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
        
		public String getSubmittime() {
			return submittime;
		}

		public void setSubmittime(String submittime) {
			this.submittime = submittime;
		}
		
        public String getPayment_transaction_num() {
			return payment_transaction_num;
		}

		public void setPayment_transaction_num(String payment_transaction_num) {
			this.payment_transaction_num = payment_transaction_num;
		}
	}

}
