/*
 * Holds a customer order-list response: an info list of order records and a msg string. Each
 * record is an inner-class item with thirty String fields exposed through getters and setters, a
 * toString over those thirty, and three further String fields that have getters only. Neither the
 * outer class nor the item implements Serializable, so instances cannot go through Java
 * serialization as they are. No value is parsed or validated; counts, amounts and positions all
 * remain text.
 */
package com.lanlevio.buyup.domain;

import java.util.List;

public class NoOrder_customerData {
	/**
	 * Stored and returned by reference; null until setInfo runs.
	 */
	private List<NoOrder_customerDataItem> info;

	public List<NoOrder_customerDataItem> getInfo() {
		return info;
	}

	public void setInfo(List<NoOrder_customerDataItem> info) {
		this.info = info;
	}

	// 服务器的提示信息
	private String msg;

	/**
	 * No setter exists and nothing in this class assigns msg, so it stays null unless code writes
	 * the field directly.
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * Non-static inner class, so each item is tied to an enclosing NoOrder_customerData instance
	 * and must be created through one.
	 */
	public class NoOrder_customerDataItem {
		private String webordernum;
		private String weborderstate;
		private String exptype;
		private String realtgw;
		private String tqty;
		private String consignee;
		private String contel;
		private String xmlfile;
		private String conaddress;
		private String provide_tel;
		/**
		 * Two independent pairs, lat/lng and lat_gd/lng_gd, are stored as text. Nothing here
		 * relates one pair to the other or checks that both halves of a pair are set.
		 */
		private String lat;
		private String lng;
		private String lat_gd;
		private String lng_gd;
		private String paymentmethod;
		/**
		 * The amount fields payment, payment_cash, payment_coupon and payment_tb are separate
		 * strings. The class does not sum or compare them, so the caller must parse them and
		 * compute any total.
		 */
		private String payment;
		private String tgw;
		private String paymentcurrency;
		private String payment_cash;
		private String payment_coupon;
		private String payment_tb;
		private String outexpressnum;
		private String outexpresscom;
		/**
		 * The count is held as text, so a value such as "2" must be parsed before it can be used
		 * as a number.
		 */
		private String outpackcount;
		private String orderdestination;
		private String country;
		/**
		 * Stored verbatim; the class does no lookup or mapping with this value.
		 */
		private String kuaidi100code;
		private String remark;
		private String businessline;
		private String submittime;

		public String getWebordernum() {
			return webordernum;
		}

		public void setWebordernum(String webordernum) {
			this.webordernum = webordernum;
		}

		public String getWeborderstate() {
			return weborderstate;
		}

		public void setWeborderstate(String weborderstate) {
			this.weborderstate = weborderstate;
		}

		public String getExptype() {
			return exptype;
		}

		public void setExptype(String exptype) {
			this.exptype = exptype;
		}

		public String getRealtgw() {
			return realtgw;
		}

		public void setRealtgw(String realtgw) {
			this.realtgw = realtgw;
		}

		public String getTqty() {
			return tqty;
		}

		public void setTqty(String tqty) {
			this.tqty = tqty;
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

		public String getXmlfile() {
			return xmlfile;
		}

		public void setXmlfile(String xmlfile) {
			this.xmlfile = xmlfile;
		}

		public String getConaddress() {
			return conaddress;
		}

		public void setConaddress(String conaddress) {
			this.conaddress = conaddress;
		}

		public String getProvide_tel() {
			return provide_tel;
		}

		public void setProvide_tel(String provide_tel) {
			this.provide_tel = provide_tel;
		}

		public String getLat() {
			return lat;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public String getLng() {
			return lng;
		}

		public void setLng(String lng) {
			this.lng = lng;
		}

		public String getLat_gd() {
			return lat_gd;
		}

		public void setLat_gd(String lat_gd) {
			this.lat_gd = lat_gd;
		}

		public String getLng_gd() {
			return lng_gd;
		}

		public void setLng_gd(String lng_gd) {
			this.lng_gd = lng_gd;
		}

		public String getPaymentmethod() {
			return paymentmethod;
		}

		public void setPaymentmethod(String paymentmethod) {
			this.paymentmethod = paymentmethod;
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

		public String getOutpackcount() {
			return outpackcount;
		}

		public void setOutpackcount(String outpackcount) {
			this.outpackcount = outpackcount;
		}

		public String getOrderdestination() {
			return orderdestination;
		}

		public void setOrderdestination(String orderdestination) {
			this.orderdestination = orderdestination;
		}

		public String getCountry() {
			return country;
		}

		public void setCountry(String country) {
			this.country = country;
		}

		public String getKuaidi100code() {
			return kuaidi100code;
		}

		public void setKuaidi100code(String kuaidi100code) {
			this.kuaidi100code = kuaidi100code;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getBusinessline() {
			return businessline;
		}

		public void setBusinessline(String businessline) {
			this.businessline = businessline;
		}

		public String getSubmittime() {
			return submittime;
		}

		public void setSubmittime(String submittime) {
			this.submittime = submittime;
		}

		@Override
		public String toString() {
			// Prints the thirty fields declared above it in declaration order, each in single
			// quotes, with null shown as 'null'. payment_jiyun, payment_shopping and
			// shopping_ordernum are declared after it and do not appear in the output.
			return "NoOrder_customerDataItem{webordernum='" + webordernum
					+ "', weborderstate='" + weborderstate + "', exptype='"
					+ exptype + "', realtgw='" + realtgw + "', tqty='" + tqty
					+ "', consignee='" + consignee + "', contel='" + contel
					+ "', xmlfile='" + xmlfile + "', conaddress='" + conaddress
					+ "', provide_tel='" + provide_tel + "', lat='" + lat
					+ "', lng='" + lng + "', lat_gd='" + lat_gd + "', lng_gd='"
					+ lng_gd + "', paymentmethod='" + paymentmethod
					+ "', payment='" + payment + "', tgw='" + tgw
					+ "', paymentcurrency='" + paymentcurrency + "', payment_cash='"
					+ payment_cash + "', payment_coupon='" + payment_coupon
					+ "', payment_tb='" + payment_tb + "', outexpressnum='"
					+ outexpressnum + "', outexpresscom='" + outexpresscom
					+ "', outpackcount='" + outpackcount
					+ "', orderdestination='" + orderdestination + "', country='"
					+ country + "', kuaidi100code='" + kuaidi100code
					+ "', remark='" + remark + "', businessline='" + businessline
					+ "', submittime='" + submittime + "'}";
		}

		// 集运费、代购费用与关联的代购订单号
		private String payment_jiyun;
		/**
		 * Like payment_jiyun, this field and shopping_ordernum have getters but no setters.
		 * Nothing in the class assigns them, so they read as null unless written directly into the
		 * field.
		 */
		private String payment_shopping;
		private String shopping_ordernum;

		/**
		 * The three getters return raw strings; a caller needing a number must parse the value and
		 * handle null.
		 */
		public String getPayment_jiyun() {
			return payment_jiyun;
		}

		public String getPayment_shopping() {
			return payment_shopping;
		}

		public String getShopping_ordernum() {
			return shopping_ordernum;
		}
		
	}
}
