/*
 * Holds one freight-payment record as plain mutable fields, each set and read through a JavaBeans
 * getter and setter with no logic between them. Every value is kept as a String, including
 * quantities, amounts and times, so parsing, range checks and number formats are left to the
 * caller. Any field never set stays null. Instances share no static state and need no particular
 * call order.
 */
package com.lanlevio.buyup.domain;

/**
 * Declares no constructor, so the implicit no-argument one is the only way to build an instance,
 * and all fields start null.
 */
public class PayFreightTwoData {

	private String webordernum;

	private String exptype1;
	
	private String tgw;
	
	/**
	 * Held as text like every other field, so a non-numeric or empty value is stored exactly as
	 * given and only fails where some caller parses it.
	 */
	private String tqty;

	private String consignee;

	private String contel;

	private String conaddress;

	private String outexpressnum;

	private String outexpresscom;

	private String outpackcount;

	private String weborderstate;

	private String kuaidi100code;

	private String payment1;

	/**
	 * The accessors keep the underscore (getPayment_cash, setPayment_cash), so the bean property
	 * name is payment_cash; renaming the field or its accessors changes the key that any
	 * name-based mapper matches, and the same applies to payment_tb.
	 */
	private String payment_cash;

	private String payment_tb;

	private String paymentmethod;

	private String orderdestination;

	private String submittime;

	public String getWebordernum() {
		return webordernum;
	}

	public void setWebordernum(String webordernum) {
		this.webordernum = webordernum;
	}

	public String getExptype1() {
		return exptype1;
	}

	public void setExptype1(String exptype1) {
		this.exptype1 = exptype1;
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

	public String getWeborderstate() {
		return weborderstate;
	}

	public void setWeborderstate(String weborderstate) {
		this.weborderstate = weborderstate;
	}

	public String getKuaidi100code() {
		return kuaidi100code;
	}

	public void setKuaidi100code(String kuaidi100code) {
		this.kuaidi100code = kuaidi100code;
	}

	public String getPayment1() {
		return payment1;
	}

	public void setPayment1(String payment1) {
		this.payment1 = payment1;
	}

	public String getPayment_cash() {
		return payment_cash;
	}

	public void setPayment_cash(String payment_cash) {
		this.payment_cash = payment_cash;
	}

	public String getPayment_tb() {
		return payment_tb;
	}

	public void setPayment_tb(String payment_tb) {
		this.payment_tb = payment_tb;
	}

	public String getPaymentmethod() {
		return paymentmethod;
	}

	public void setPaymentmethod(String paymentmethod) {
		this.paymentmethod = paymentmethod;
	}

	public String getOrderdestination() {
		return orderdestination;
	}

	public void setOrderdestination(String orderdestination) {
		this.orderdestination = orderdestination;
	}

	public String getSubmittime() {
		return submittime;
	}

	public void setSubmittime(String submittime) {
		this.submittime = submittime;
	}
}
