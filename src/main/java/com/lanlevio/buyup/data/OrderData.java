/*
 * Wraps a list of order records, one per web order, behind getInfo and setInfo. Each record keeps
 * identifiers, destination, shipping type, counts, payment amounts, payment method and state. All
 * of these are Strings stored as given, with nothing validated or converted. The outer object does
 * no filtering or lookup across the list, so callers do any searching by order number themselves.
 */
package com.lanlevio.buyup.data;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or on the inner class. The JVM therefore derives one from
 * each class's shape, and any field change makes previously serialized instances unreadable.
 */
public class OrderData implements Serializable {
	/**
	 * Stays null until setInfo is called. getInfo returns the stored reference, so edits to the
	 * returned list change this object.
	 */
	private List<OrderPayItem> info;

	public List<OrderPayItem> getInfo() {
		return info;
	}

	public void setInfo(List<OrderPayItem> info) {
		this.info = info;
	}

	/**
	 * This is a non-static inner class, so creating an item needs an OrderData instance. Each item
	 * keeps a hidden link to that instance, and serializing an item drags the enclosing object and
	 * its list along.
	 */
	public class OrderPayItem implements Serializable {

		private String webordernum;
		private String destination;
		private String country;
		private String orderdestination;
		private String exptype;
		private String submittime;
		/**
		 * expcount is text, so it must be parsed before any counting or arithmetic. It stays null
		 * when absent.
		 */
		private String expcount;
		/**
		 * payment, payment_tb and payment_cash are independent strings. Nothing here sums them,
		 * compares them or keeps them consistent with paymentcurrency.
		 */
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
		 * payment_status_code is text, so status checks must compare strings and handle null.
		 */
		private String payment_status_code;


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
	}

}
