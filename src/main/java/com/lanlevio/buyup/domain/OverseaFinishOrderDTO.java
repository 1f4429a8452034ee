/*
 * Holds a success text and a list of InfoArrayObject rows, each with fourteen text fields and a
 * boolean empty flag. All values pass through plain setters and getters with no checks or
 * conversion. A getter therefore returns the last value set, null for an unset text field and
 * false for an unset flag. toString on the outer object prints each row through List.toString.
 */
package com.lanlevio.buyup.domain;

import java.util.List;

public class OverseaFinishOrderDTO {

    private String success;
    private List<InfoArrayObject> info;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Hands back the stored list without copying, so callers that insert rows, flagged or not,
     * modify this object directly.
     */
    public List<InfoArrayObject> getInfo() {
        return info;
    }

    public void setInfo(List<InfoArrayObject> info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "OverseaFinishOrderDTO{" +
                "success='" + success + '\'' +
                ", info=" + info +
                '}';
    }

    /**
     * A non-static inner class, so a row can only be created against an existing
     * OverseaFinishOrderDTO, as outer.new InfoArrayObject().
     */
    public class InfoArrayObject {

        private String destination;
        private String webordernum;
        private String submittime;
        /**
         * tgw, tqty and realtgw are all text, so any arithmetic on them needs parsing by the
         * caller, and a value that will not parse is not caught here.
         */
        private String tgw;
        private String tqty;
        private String realtgw;
        /**
         * paymentmethod, paymentcurrency and payment are stored independently; nothing here ties
         * an amount to its currency or method.
         */
        private String paymentmethod;
        private String exptype;
        private String paymentcurrency;
        private String weborderstate;
        private String businessline;
        private String payment;
        private String outexpresscom;
        private String outexpressnum;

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

        // 列表空白占位标记
        private boolean empty;

        /**
         * False on every new row until setEmpty(true) is called; setting the flag clears and
         * checks no other field, so a flagged row can still carry data.
         */
        public boolean isEmpty() {
            return empty;
        }

        public void setEmpty(boolean empty) {
            this.empty = empty;
        }

        @Override
        public String toString() {
            // Prints all fourteen text fields, quoted, in an order that differs from their
            // declaration (outexpressnum and outexpresscom come right after submittime). The empty
            // flag is left out, so a flagged row with no data prints every field as 'null'.
            return "InfoArrayObject{" +
                    "destination='" + destination + '\'' +
                    ", webordernum='" + webordernum + '\'' +
                    ", submittime='" + submittime + '\'' +
                    ", outexpressnum='" + outexpressnum + '\'' +
                    ", outexpresscom='" + outexpresscom + '\'' +
                    ", exptype='" + exptype + '\'' +
                    ", tqty='" + tqty + '\'' +
                    ", realtgw='" + realtgw + '\'' +
                    ", paymentmethod='" + paymentmethod + '\'' +
                    ", payment='" + payment + '\'' +
                    ", tgw='" + tgw + '\'' +
                    ", paymentcurrency='" + paymentcurrency + '\'' +
                    ", businessline='" + businessline + '\'' +
                    ", weborderstate='" + weborderstate + '\'' +
                    '}';
        }
    }

}
