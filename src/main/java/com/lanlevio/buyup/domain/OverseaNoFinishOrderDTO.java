/*
 * Holds a success text and a list of InfoArrayObject rows, each with fifteen text fields, a
 * shopping_ordernum text and a boolean empty flag. Setters store values as given and getters
 * return them unchanged, so unset text reads as null and the flag as false. The outer toString
 * prints the rows in list order through List.toString.
 */
package com.lanlevio.buyup.domain;

import java.util.List;

public class OverseaNoFinishOrderDTO {

    /**
     * Raw text; callers decide what counts as success by comparing it.
     */
    private String success;
    private List<InfoArrayObject> info;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the list object itself, so rows added through it, flagged ones included, become part
     * of this response.
     */
    public List<InfoArrayObject> getInfo() {
        return info;
    }

    public void setInfo(List<InfoArrayObject> info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "OverseaNoFinishOrderDTO{" +
                "success='" + success + '\'' +
                ", info=" + info +
                '}';
    }

    /**
     * As an inner class of OverseaNoFinishOrderDTO, a row is created as outer.new
     * InfoArrayObject() and keeps a reference to that outer object for as long as it lives.
     */
    public class InfoArrayObject {

        private String webordernum;
        private String destination;
        private String country;
        private String exptype;
        /**
         * Held as text, so no date format is checked here.
         */
        private String submittime;
        private String tqty;
        /**
         * paymentmethod, payment, payment_tb, payment_cash and paymentcurrency are independent
         * text fields; no method here sums them or checks one against another.
         */
        private String paymentmethod;
        private String payment;
        private String tgw;
        private String paymentcurrency;
        private String weborderstate;
        private String payment_tb;
        private String payment_cash;
        private String businessline;
        /**
         * Plain text with no link to weborderstate; nothing here requires it to be set for any
         * state.
         */
        private String reasonofproblem;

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

        public String getTqty() {
            return tqty;
        }

        public void setTqty(String tqty) {
            this.tqty = tqty;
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

        // 关联的代购订单号，与列表空白占位标记
        private String shopping_ordernum;
        private boolean empty;

        public String getShopping_ordernum() {
            return shopping_ordernum;
        }

        /**
         * False on every new row; setEmpty changes nothing else, so a flagged row keeps whatever
         * text fields were set on it.
         */
        public boolean isEmpty() {
            return empty;
        }

        public void setEmpty(boolean empty) {
            this.empty = empty;
        }

        @Override
        public String toString() {
            // Prints the fifteen text fields, quoted, in declaration order. shopping_ordernum and
            // empty are left out, so two rows that differ only in those print identically.
            return "InfoArrayObject{" +
                    "webordernum='" + webordernum + '\'' +
                    ", destination='" + destination + '\'' +
                    ", country='" + country + '\'' +
                    ", exptype='" + exptype + '\'' +
                    ", submittime='" + submittime + '\'' +
                    ", tqty='" + tqty + '\'' +
                    ", paymentmethod='" + paymentmethod + '\'' +
                    ", payment='" + payment + '\'' +
                    ", tgw='" + tgw + '\'' +
                    ", paymentcurrency='" + paymentcurrency + '\'' +
                    ", weborderstate='" + weborderstate + '\'' +
                    ", payment_tb='" + payment_tb + '\'' +
                    ", payment_cash='" + payment_cash + '\'' +
                    ", businessline='" + businessline + '\'' +
                    ", reasonofproblem='" + reasonofproblem + '\'' +
                    '}';
        }
    }

}
