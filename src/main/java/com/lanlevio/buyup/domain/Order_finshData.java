/*
 * Holds a finished-order list response: the status fields success, error and msg, plus an info
 * list of order records. Each record is an inner-class item with fifteen String fields and a
 * boolean isEmptyView flag, exposed through plain getters and setters with no parsing or
 * validation.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.List;

public class Order_finshData implements Serializable {
	/**
	 * Explicit version for Java serialization of this outer class. The nested item declares none,
	 * so its version is computed from its shape and changes when its members change.
	 */
	private static final long serialVersionUID = -5742968118914875902L;
	private String success;
	private String error;
	private String msg;
	/**
	 * Null until setInfo runs. The list is shared by reference with whoever passed it in or reads
	 * it.
	 */
	private List<Order_finshDataItem> info;

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<Order_finshDataItem> getInfo() {
		return info;
	}

	public void setInfo(List<Order_finshDataItem> info) {
		this.info = info;
	}

	/**
	 * Non-static inner class, so each item is bound to an enclosing Order_finshData, and
	 * serializing an item also writes that outer object.
	 */
	public class Order_finshDataItem implements Serializable {
		private String webordernum;
		private String submittime;
		private String outexpressnum;
		private String outexpresscom;
		private String expcount;
		/**
		 * realtgw and tgw are kept side by side as separate strings; the class never derives one
		 * from the other.
		 */
		private String realtgw;
		private String paymentmethod;
		private String exptype;
		private String payment;
		private String tgw;
		private String paymentcurrency;
		private String businessline;
		private String weborderstate;
		private String warehouse;
		private String destination;
		
		/**
		 * False for every new item; only setEmptyView changes it. Its accessors name the bean
		 * property emptyView while the field is called isEmptyView, so field-based and
		 * accessor-based binding see different names.
		 */
		private boolean isEmptyView;

		public String getDestination() {
			return destination;
		}

		public void setDestination(String destination) {
			this.destination = destination;
		}

		public String getWebordernum() {
			return webordernum;
		}

		public void setWebordernum(String webordernum) {
			this.webordernum = webordernum;
		}

		public String getSubmittime() {
			return submittime;
		}

		public void setSubmittime(String submittime) {
			this.submittime = submittime;
		}

		public String getOutexpressnum() {
			return outexpressnum;
		}

		public void setOutexpressnum(String outexpressnum) {
			this.outexpressnum = outexpressnum;
		}

		public String getOutexpresscom() {
			return outexpresscom;
		}

		public void setOutexpresscom(String outexpresscom) {
			this.outexpresscom = outexpresscom;
		}

		public String getExpcount() {
			return expcount;
		}

		public void setExpcount(String expcount) {
			this.expcount = expcount;
		}

		public String getRealtgw() {
			return realtgw;
		}

		public void setRealtgw(String realtgw) {
			this.realtgw = realtgw;
		}

		public String getPaymentmethod() {
			return paymentmethod;
		}

		public void setPaymentmethod(String paymentmethod) {
			this.paymentmethod = paymentmethod;
		}

		public String getExptype() {
			return exptype;
		}

		public void setExptype(String exptype) {
			this.exptype = exptype;
		}

		public String getPayment() {
			return payment;
		}

		public void setPayment(String payment) {
			this.payment = payment;
		}

		public String getTgw() {
			return tgw;
		}

		public void setTgw(String tgw) {
			this.tgw = tgw;
		}

		public String getPaymentcurrency() {
			return paymentcurrency;
		}

		public void setPaymentcurrency(String paymentcurrency) {
			this.paymentcurrency = paymentcurrency;
		}

		public String getBusinessline() {
			return businessline;
		}

		public void setBusinessline(String businessline) {
			this.businessline = businessline;
		}

		public String getWeborderstate() {
			return weborderstate;
		}

		public void setWeborderstate(String weborderstate) {
			this.weborderstate = weborderstate;
		}

		public String getWarehouse() {
			return warehouse;
		}

		public void setWarehouse(String warehouse) {
			this.warehouse = warehouse;
		}

		public boolean isEmptyView() {
			return isEmptyView;
		}

		public void setEmptyView(boolean isEmptyView) {
			this.isEmptyView = isEmptyView;
		}
		
	}
}
