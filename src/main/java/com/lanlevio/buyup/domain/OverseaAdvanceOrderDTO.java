/*
 * Holds a success text and a list of InfoArrayObject rows whose seven fields are all text, tqty
 * included. Every getter returns the last value set, or null. toString prints the outer object
 * and, through List.toString, each row in list order.
 */
package com.lanlevio.buyup.domain;

import java.util.List;

public class OverseaAdvanceOrderDTO {

    private String success;
    private List<InfoArrayObject> info;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the live list rather than a copy, so changes made through the result show up in this
     * object; it is null until setInfo is called.
     */
    public List<InfoArrayObject> getInfo() {
        return info;
    }

    public void setInfo(List<InfoArrayObject> info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "OverseaAdvanceOrderDTO{" +
                "success='" + success + '\'' +
                ", info=" + info +
                '}';
    }

    /**
     * A non-static inner class: each row needs an enclosing OverseaAdvanceOrderDTO and is built as
     * outer.new InfoArrayObject().
     */
    public class InfoArrayObject {

        private String webordernum;
        private String destination;
        private String exptype;
        private String submittime;
        /**
         * Text here, while OverseaAdvanceOrderCustomerPOJO holds tqty as an int, so an unset value
         * is null rather than 0 and no numeric check is made.
         */
        private String tqty;
        private String weborderstate;
        private String businessline;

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

        public String getWeborderstate() {
            return weborderstate;
        }

        public void setWeborderstate(String weborderstate) {
            this.weborderstate = weborderstate;
        }

        public String getBusinessline() {
            return businessline;
        }

        public void setBusinessline(String businessline) {
            this.businessline = businessline;
        }

        @Override
        public String toString() {
            // Prints all seven fields in declaration order, each quoted, so tqty shows as tqty='3'
            // and a null field as 'null'.
            return "InfoArrayObject{" +
                    "webordernum='" + webordernum + '\'' +
                    ", destination='" + destination + '\'' +
                    ", exptype='" + exptype + '\'' +
                    ", submittime='" + submittime + '\'' +
                    ", tqty='" + tqty + '\'' +
                    ", weborderstate='" + weborderstate + '\'' +
                    ", businessline='" + businessline + '\'' +
                    '}';
        }
    }

}
