/*
 * Holds an order-payment list response: the status fields success, error and msg, plus an info
 * list of order records. Each record is an inner-class item with eighteen String fields and one
 * boolean flag, all reached through plain getters and setters. The isEmptyView flag defaults to
 * false until setEmptyView(true) is called. Nothing here parses or validates the text values.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.List;

public class OrderData implements Serializable {
	/**
	 * Explicit serialization version. It covers only OrderData itself, since the nested item class
	 * declares none of its own.
	 */
	private static final long serialVersionUID = -4776286232039140742L;
	/**
	 * success is text rather than a boolean, so callers compare its string value; the class gives
	 * it no meaning or default.
	 */
	private String success;
	private String error;
	private String msg;
	/**
	 * Stored and returned by reference; null until setInfo is called.
	 */
	private List<OrderPayItem> info;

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

	public List<OrderPayItem> getInfo() {
		return info;
	}

	public void setInfo(List<OrderPayItem> info) {
		this.info = info;
	}

	/**
	 * Non-static inner class, so each item holds a hidden reference to its enclosing OrderData and
	 * must be created from one. Serializing an item also writes the outer object, with its status
	 * fields and full list, into the stream.
	 */
	public class OrderPayItem implements Serializable {
		private String destination;
		private String country;
		private String orderdestination;
		private String exptype;
		private String webordernum;
		private String submittime;
		private String expcount;
		private String payment;
		private String tgw;
		private String paymentcurrency;
		private String paymentmethod;
		private String weborderstate;
		private String payment_tb;
		private String payment_cash;
		private String businessline;
		private String reasonofproblem;
		private String warehouse;
		/**
		 * The status code is kept as a string, independent of weborderstate; the class never maps
		 * one to the other.
		 */
		private String payment_status_code;
		/**
		 * Primitive boolean, so it is false in every new item unless setEmptyView(true) is called.
		 */
		private boolean isEmptyView;

		public String getWebordernum() {
			return webordernum;
		}

		public void setWebordernum(String webordernum) {
			this.webordernum = webordernum;
		}

		public String getDestination() {
			return destination;
		}

		public void setDestination(String destination) {
			this.destination = destination;
		}

		public String getCountry() {
			return country;
		}

		public void setCountry(String country) {
			this.country = country;
		}

		public String getOrderdestination() {
			return orderdestination;
		}

		public void setOrderdestination(String orderdestination) {
			this.orderdestination = orderdestination;
		}

		public String getExptype() {
			return exptype;
		}

		public void setExptype(String exptype) {
			this.exptype = exptype;
		}

		public String getSubmittime() {
			return submittime;
		}

		public void setSubmittime(String submittime) {
			this.submittime = submittime;
		}

		public String getExpcount() {
			return expcount;
		}

		public void setExpcount(String expcount) {
			this.expcount = expcount;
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

		public String getPaymentmethod() {
			return paymentmethod;
		}

		public void setPaymentmethod(String paymentmethod) {
			this.paymentmethod = paymentmethod;
		}

		public String getWeborderstate() {
			return weborderstate;
		}

		public void setWeborderstate(String weborderstate) {
			this.weborderstate = weborderstate;
		}

		public String getPayment_tb() {
			return payment_tb;
		}

		public void setPayment_tb(String payment_tb) {
			this.payment_tb = payment_tb;
		}

		public String getPayment_cash() {
			return payment_cash;
		}

		public void setPayment_cash(String payment_cash) {
			this.payment_cash = payment_cash;
		}

		public String getBusinessline() {
			return businessline;
		}

		public void setBusinessline(String businessline) {
			this.businessline = businessline;
		}

		public String getReasonofproblem() {
			return reasonofproblem;
		}

		public void setReasonofproblem(String reasonofproblem) {
			this.reasonofproblem = reasonofproblem;
		}

		public String getWarehouse() {
			return warehouse;
		}

		public void setWarehouse(String warehouse) {
			this.warehouse = warehouse;
		}

		public String getPayment_status_code() {
			return payment_status_code;
		}

		public void setPayment_status_code(String payment_status_code) {
			this.payment_status_code = payment_status_code;
		}

		/**
		 * The accessor pair isEmptyView/setEmptyView describes a bean property named emptyView,
		 * while the field itself is named isEmptyView. Tools that bind by accessor and tools that
		 * bind by field therefore see different names.
		 */
		public boolean isEmptyView() {
			return isEmptyView;
		}

		public void setEmptyView(boolean isEmptyView) {
			this.isEmptyView = isEmptyView;
		}

	}
}
