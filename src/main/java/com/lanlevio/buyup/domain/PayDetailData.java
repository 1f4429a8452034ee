/*
 * Holds one response made of a success flag, a message and a list of payment-detail items. Each
 * item is a flat record of strings covering shipment, consignee, payment amounts, currencies,
 * allowed payment options and up to three pplink/ppamount pairs. Both types are plain JavaBeans:
 * every field is private and is read or written only through its accessor, so the list and its
 * items are filled in from outside, and nothing is computed here. Both types implement
 * Serializable, so a whole result can be passed or stored together with its items.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.List;

public class PayDetailData implements Serializable {

    /**
     * Fixed serialization id. Changing it makes previously serialized PayDetailData objects fail
     * to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -3701017569125158864L;

    /**
     * The flag is kept as a String rather than a boolean, so callers have to compare its text. A
     * null value means it was never set.
     */
    private String success;

    private String msg;

    /**
     * Null until setInfo is called. No empty list is created by default.
     */
    private List<PayDetailDataItem> info;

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
     * Returns the stored list itself, so adding to, removing from or sorting the returned list
     * changes this object's content.
     */
    public List<PayDetailDataItem> getInfo() {
        return info;
    }

    public void setInfo(List<PayDetailDataItem> info) {
        this.info = info;
    }

    /**
     * Static nested class, so it can be created without a PayDetailData instance. It implements
     * Serializable, like the outer class.
     */
    public static class PayDetailDataItem implements Serializable {

        /**
         * Every item field is a String whatever it holds, so callers must parse any numeric text
         * themselves and cope with null or non-numeric values.
         */
        private String businessline;

        private String exptype;

        private String tqty;

        private String weborderstate;

        private String consignee;

        private String contel;

        private String country;

        private String conaddress;

        private String tgw;

        /**
         * Fields with an underscore keep it in their accessor names (getTgw_collect,
         * setTgw_collect), so the JavaBeans property is named tgw_collect exactly. Renaming either
         * the field or its accessors changes that property name.
         */
        private String tgw_collect;

        private String payment;

        private String payment_collect;

        private String payment_cash;

        private String payment_coupon;

        private String payment_tb;

        private String paymentcurrency;

        private String paymentcurrency_prepaid;

        private String payment_online_type;

        private String paymentcurrency_collect;

        private String csconfirmgoods;

        private String allowcollect;

        private String allow_alipayhk;

        private String allow_taobaopp;

        /**
         * The pplink and ppamount fields come as three numbered pairs (no suffix, 2 and 3), each
         * link next to its amount. The same six names appear in TaobaoLinkResult.TaobaoLinkBean.
         */
        private String pplink;

        private String ppamount;

        private String pplink2;

        private String ppamount2;

        private String pplink3;

        private String ppamount3;

        /**
         * Stored as raw text. No date parsing or format check happens in this class.
         */
        private String submittime;

        private String payment_transaction_num;

        public String getBusinessline() {
            return businessline;
        }

        /**
         * Like every setter in this class, it stores the argument as given, with no trimming, null
         * check or validation, so null or empty text is accepted.
         */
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

        // 是否允许PayMe预付，购物费用（预付/到付）与关联的代购订单号
        private String allow_payme;
        /**
         * These four fields have getters but no setters and no initializers. They stay null unless
         * written through field-level access such as reflection, and code outside the class can
         * only read them.
         */
        private String payment_shopping;
        private String payment_collect_shopping;
        private String shopping_ordernum;

        /**
         * Returns null when the field was never written, as do the other three getters below.
         */
        public String getAllow_payme() {
            return allow_payme;
        }

        public String getPayment_shopping() {
            return payment_shopping;
        }

        public String getPayment_collect_shopping() {
            return payment_collect_shopping;
        }

        public String getShopping_ordernum() {
            return shopping_ordernum;
        }
    }
}
