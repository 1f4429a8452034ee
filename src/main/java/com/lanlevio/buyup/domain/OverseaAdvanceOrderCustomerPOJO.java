/*
 * Carries a two-level record: a success text and a list of InfoArrayObject rows, each with sixteen
 * text fields and the int tqty. Values go in only through the setters and come out only through
 * the getters and toString. No method validates, converts or links one field to another, so each
 * getter returns the last value set, or null (0 for tqty) if none was set. The outer toString
 * reaches the rows through List.toString, which calls each row's own toString in list order.
 */
package com.lanlevio.buyup.domain;

import java.util.List;

public class OverseaAdvanceOrderCustomerPOJO {

    /**
     * Kept as raw text rather than a boolean, so callers must compare the string themselves;
     * nothing here interprets its value.
     */
    private String success;
    /**
     * Null until setInfo is called, so an absent list and an empty list are two separate states
     * that a reader of getInfo must both handle.
     */
    private List<InfoArrayObject> info;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<InfoArrayObject> getInfo() {
        // Returns the stored list itself, not a copy, so adding or removing rows through the
        // result changes this object's contents.
        return info;
    }

    public void setInfo(List<InfoArrayObject> info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // A null success prints as success='null', because string concatenation turns null into
        // the text null; a null info prints unquoted as info=null.
        return "OverseaAdvanceOrderCustomerPOJO{" +
                "success='" + success + '\'' +
                ", info=" + info +
                '}';
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing
     * OverseaAdvanceOrderCustomerPOJO and is created as outer.new InfoArrayObject(); it has no
     * constructor that works without such an outer object.
     */
    public class InfoArrayObject {

        private String webordernum;
        private String weborderstate;
        private String exptype;
        /**
         * The only int among the row fields, so an unset tqty reads as 0 and cannot be told apart
         * from an explicit 0; OverseaAdvanceOrderDTO, OverseaFinishOrderDTO and
         * OverseaNoFinishOrderDTO hold tqty as text instead.
         */
        private int tqty;
        private String consignee;
        private String contel;
        private String conaddress;
        private String orderdestination;
        private String country;
        private String remark;
        private String businessline;
        private String submittime;
        private String provide_tel;
        /**
         * lat, lng, lat_gd and lng_gd are all held as text, so no numeric range or format is
         * checked here and any parsing is left to whoever reads the getters.
         */
        private String lat;
        private String lng;
        private String lat_gd;
        private String lng_gd;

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

        public int getTqty() {
            return tqty;
        }

        public void setTqty(int tqty) {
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

        @Override
        public String toString() {
            // Each text field is wrapped in single quotes, so a null field shows as 'null' and an
            // empty one as ''; tqty is printed bare, as in tqty=3.
            return "InfoArrayObject{" +
                    "webordernum='" + webordernum + '\'' +
                    ", weborderstate='" + weborderstate + '\'' +
                    ", exptype='" + exptype + '\'' +
                    ", tqty=" + tqty +
                    ", consignee='" + consignee + '\'' +
                    ", contel='" + contel + '\'' +
                    ", conaddress='" + conaddress + '\'' +
                    ", orderdestination='" + orderdestination + '\'' +
                    ", country='" + country + '\'' +
                    ", remark='" + remark + '\'' +
                    ", businessline='" + businessline + '\'' +
                    ", submittime='" + submittime + '\'' +
                    ", provide_tel='" + provide_tel + '\'' +
                    ", lat='" + lat + '\'' +
                    ", lng='" + lng + '\'' +
                    ", lat_gd='" + lat_gd + '\'' +
                    ", lng_gd='" + lng_gd + '\'' +
                    '}';
        }
    }

}
