/*
 * Holds one result made of a string success flag and a list of InfoArrayObject rows for a storage
 * cabinet site, each row a set of string properties. setInfo keeps the caller's list reference and
 * getInfo returns it unchanged, so both sides share one list. The outer toString builds its text
 * from the list's toString, which in turn uses each row's own toString.
 */
package com.lanlevio.buyup.domain;

import java.util.List;

public class InviteSiteOfInReserveStorageCabinetPOJO {
    private String success;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<InfoArrayObject> getInfo() {
        return info;
    }

    public void setInfo(List<InfoArrayObject> info) {
        this.info = info;
    }

    /**
     * Declared after its accessors; its position in the class does not change behaviour, and it
     * stays null until setInfo runs.
     */
    private List<InfoArrayObject> info;

    /**
     * Non-static inner class, so rows are created through an outer instance, as outer.new
     * InfoArrayObject(), and keep a reference to it.
     */
    public class InfoArrayObject{
        private String exptype;

        private String chaochangFee;

        private String chaozhongFee;

        /**
         * Capitalised unlike the other fields; its accessors are getExtracharge and
         * setExtracharge, and toString labels it Extracharge.
         */
        private String Extracharge;

        private String xmlfile;

        private String expensivegoods;

        private String tui;

        private String hotgui;

        /**
         * Has both accessors and is printed first by toString, ahead of exptype.
         */
        private String belongs;


        private String remark;

        public String getBelongs() {
            return belongs;
        }

        public void setBelongs(String belongs) {
            this.belongs = belongs;
        }

        public String getExptype() {
            return exptype;
        }

        public void setExptype(String exptype) {
            this.exptype = exptype;
        }

        public String getChaochangFee() {
            return chaochangFee;
        }

        public void setChaochangFee(String chaochangFee) {
            this.chaochangFee = chaochangFee;
        }

        public String getChaozhongFee() {
            return chaozhongFee;
        }

        public void setChaozhongFee(String chaozhongFee) {
            this.chaozhongFee = chaozhongFee;
        }

        public String getExtracharge() {
            return Extracharge;
        }

        public void setExtracharge(String Extracharge) {
            this.Extracharge = Extracharge;
        }


        public String getXmlfile() {
            return xmlfile;
        }

        public void setXmlfile(String xmlfile) {
            this.xmlfile = xmlfile;
        }

        public String getExpensivegoods() {
            return expensivegoods;
        }

        public void setExpensivegoods(String expensivegoods) {
            this.expensivegoods = expensivegoods;
        }

        public String getTui() {
            return tui;
        }

        public void setTui(String tui) {
            this.tui = tui;
        }

        public String getHotgui() {
            return hotgui;
        }

        public void setHotgui(String hotgui) {
            this.hotgui = hotgui;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }


        /**
         * Prints belongs first, then exptype, Extracharge, xmlfile, expensivegoods, tui, hotgui
         * and remark; chaochangFee and chaozhongFee are not included, so they never appear in this
         * text.
         */
        @Override
        public String toString() {
            return "InfoArrayObject{" +
                    "belongs='" + belongs + '\'' +
                    ", exptype='" + exptype + '\'' +
                    ", Extracharge='" + Extracharge + '\'' +
                    ", xmlfile='" + xmlfile + '\'' +
                    ", expensivegoods='" + expensivegoods + '\'' +
                    ", tui='" + tui + '\'' +
                    ", hotgui='" + hotgui + '\'' +
                    ", remark='" + remark + '\'' +
                    '}';
        }
    }
    @Override
    public String toString() {
        return "InviteSiteOfInReserveStorageCabinetPOJO{" +
                "success='" + success + '\'' +
                ", info=" + info +
                '}';
    }
}
