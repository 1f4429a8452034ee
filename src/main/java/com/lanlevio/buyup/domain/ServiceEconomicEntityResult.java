/*
 * Wraps a response made of a success flag, a message and a list of entries. Each entry is a flat
 * set of strings such as exptype, area1 to area3, paired prepaid and collect fees, currencies and
 * surcharges, allow flags and remarks, plus two BigDecimal amounts. The plain accessors store and
 * return every value unchanged, and nothing is computed or checked here. Only the two BigDecimal
 * fields carry a numeric type; every other value has to be parsed by the caller.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ServiceEconomicEntityResult implements Serializable {

    /**
     * Explicit id 1L. Changing it stops previously serialized instances of this class from being
     * read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Text, not boolean: callers compare its string value, and null means unset.
     */
    private String success;

    private String msg;

    /**
     * Null until set. getInfo returns this same list, so callers that add to or sort it change
     * this object's content.
     */
    private List<ServiceEconomicEntity> info;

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

    public List<ServiceEconomicEntity> getInfo() {
        return info;
    }

    public void setInfo(List<ServiceEconomicEntity> info) {
        this.info = info;
    }

    /**
     * Inner, non-static class, so each instance keeps a reference to an enclosing
     * ServiceEconomicEntityResult. It can only be created as outer.new ServiceEconomicEntity(). It
     * implements Serializable, so the enclosing result is serialized along with it.
     */
    public class ServiceEconomicEntity implements Serializable {

        private String exptype;

        /**
         * area1, area2 and area3 are independent strings. Only area2 appears in toString output.
         */
        private String area1;

        private String area2;

        private String area3;

        /**
         * jifeitgw/jifeitgw_collect, freightfee_prepaid/freightfee_collect, the two currency
         * fields and the two surcharge fields form prepaid and collect pairs. Each half is set on
         * its own, so nothing keeps a pair consistent.
         */
        private String jifeitgw;

        private String jifeitgw_collect;

        private String freightfee_prepaid;

        private String freightfee_collect;

        private String prepaidcurrency;//预付货币

        private String collectcurrency;//到付货币

        private String surcharge_prepaid;//预付手续费

        private String surcharge_collect;//到付手续费

        /**
         * Plain text like the other fields. Nothing in this class reads or parses it.
         */
        private String xmlfile;

        /**
         * allowcollect, allowprepaid, needziquaddress and expensivegoods are Strings, so callers
         * must compare their values as text rather than test them as booleans.
         */
        private String allowcollect;

        private String allowprepaid;

        private String needziquaddress;

        private String expensivegoods;

        private String remark;

        private String adminremark;

        private String hotgui;

        private String country;

        /**
         * firstweight and addcharge are kept as text, and this class never combines them into a
         * fee.
         */
        private String firstweight;//首重

        private String addcharge;//续重价格

        private String subcharge;

        private String belongs;

        private String tui;

        /**
         * Despite the Fee suffix, chaochangFee and chaozhongFee are Strings, unlike the two
         * BigDecimal amounts below.
         */
        private String chaochangFee;

        private String chaozhongFee;

        private String fixcompcode;

        /**
         * The only numeric-typed fields. Their setters store the given object as is, and nothing
         * derives them from freightfee_prepaid, surcharge_prepaid or the other String fields, so
         * whoever sets one must keep it in step with those.
         */
        private BigDecimal bigDecimalAccountPrepaid;//预付金额

        private BigDecimal bigDecimalAccountCollect;//到付金额

        public String getExptype() {
            return exptype;
        }

        /**
         * Like every setter in this class, it stores the argument as given, with no trimming, null
         * check or validation.
         */
        public void setExptype(String exptype) {
            this.exptype = exptype;
        }

        public String getArea1() {
            return area1;
        }

        public void setArea1(String area1) {
            this.area1 = area1;
        }

        public String getArea2() {
            return area2;
        }

        public void setArea2(String area2) {
            this.area2 = area2;
        }

        public String getArea3() {
            return area3;
        }

        public void setArea3(String area3) {
            this.area3 = area3;
        }

        public String getJifeitgw() {
            return jifeitgw;
        }

        public void setJifeitgw(String jifeitgw) {
            this.jifeitgw = jifeitgw;
        }

        public String getJifeitgw_collect() {
            return jifeitgw_collect;
        }

        public void setJifeitgw_collect(String jifeitgw_collect) {
            this.jifeitgw_collect = jifeitgw_collect;
        }

        public String getFreightfee_prepaid() {
            return freightfee_prepaid;
        }

        public void setFreightfee_prepaid(String freightfee_prepaid) {
            this.freightfee_prepaid = freightfee_prepaid;
        }

        public String getFreightfee_collect() {
            return freightfee_collect;
        }

        public void setFreightfee_collect(String freightfee_collect) {
            this.freightfee_collect = freightfee_collect;
        }

        public String getPrepaidcurrency() {
            return prepaidcurrency;
        }

        public void setPrepaidcurrency(String prepaidcurrency) {
            this.prepaidcurrency = prepaidcurrency;
        }

        public String getCollectcurrency() {
            return collectcurrency;
        }

        public void setCollectcurrency(String collectcurrency) {
            this.collectcurrency = collectcurrency;
        }

        public String getSurcharge_prepaid() {
            return surcharge_prepaid;
        }

        public void setSurcharge_prepaid(String surcharge_prepaid) {
            this.surcharge_prepaid = surcharge_prepaid;
        }

        public String getSurcharge_collect() {
            return surcharge_collect;
        }

        public void setSurcharge_collect(String surcharge_collect) {
            this.surcharge_collect = surcharge_collect;
        }

        public String getXmlfile() {
            return xmlfile;
        }

        public void setXmlfile(String xmlfile) {
            this.xmlfile = xmlfile;
        }

        public String getAllowcollect() {
            return allowcollect;
        }

        public void setAllowcollect(String allowcollect) {
            this.allowcollect = allowcollect;
        }

        public String getAllowprepaid() {
            return allowprepaid;
        }

        public void setAllowprepaid(String allowprepaid) {
            this.allowprepaid = allowprepaid;
        }

        public String getNeedziquaddress() {
            return needziquaddress;
        }

        public void setNeedziquaddress(String needziquaddress) {
            this.needziquaddress = needziquaddress;
        }

        public String getExpensivegoods() {
            return expensivegoods;
        }

        public void setExpensivegoods(String expensivegoods) {
            this.expensivegoods = expensivegoods;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAdminremark() {
            return adminremark;
        }

        public void setAdminremark(String adminremark) {
            this.adminremark = adminremark;
        }

        public String getHotgui() {
            return hotgui;
        }

        public void setHotgui(String hotgui) {
            this.hotgui = hotgui;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getFirstweight() {
            return firstweight;
        }

        public void setFirstweight(String firstweight) {
            this.firstweight = firstweight;
        }

        public String getAddcharge() {
            return addcharge;
        }

        public void setAddcharge(String addcharge) {
            this.addcharge = addcharge;
        }

        public String getSubcharge() {
            return subcharge;
        }

        public void setSubcharge(String subcharge) {
            this.subcharge = subcharge;
        }

        public String getBelongs() {
            return belongs;
        }

        public void setBelongs(String belongs) {
            this.belongs = belongs;
        }

        public String getTui() {
            return tui;
        }

        public void setTui(String tui) {
            this.tui = tui;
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

        public String getFixcompcode() {
            return fixcompcode;
        }

        public void setFixcompcode(String fixcompcode) {
            this.fixcompcode = fixcompcode;
        }

        /**
         * Returns null when unset. Callers summing amounts must check for null first, because
         * BigDecimal.add throws a NullPointerException on a null argument.
         */
        public BigDecimal getBigDecimalAccountPrepaid() {
            return bigDecimalAccountPrepaid;
        }

        public void setBigDecimalAccountPrepaid(BigDecimal bigDecimalAccountPrepaid) {
            this.bigDecimalAccountPrepaid = bigDecimalAccountPrepaid;
        }

        public BigDecimal getBigDecimalAccountCollect() {
            return bigDecimalAccountCollect;
        }

        public void setBigDecimalAccountCollect(BigDecimal bigDecimalAccountCollect) {
            this.bigDecimalAccountCollect = bigDecimalAccountCollect;
        }

        /**
         * Prints most String fields but leaves out area1, area3, surcharge_prepaid,
         * surcharge_collect, fixcompcode and both BigDecimal amounts, so log output never shows
         * those values. Unset fields appear as quoted null text, for example remark='null'.
         */
        @Override
        public String toString() {
            return "ServiceEconomicEntity{" +
                    "exptype='" + exptype + '\'' +
                    ", area2='" + area2 + '\'' +
                    ", jifeitgw='" + jifeitgw + '\'' +
                    ", jifeitgw_collect='" + jifeitgw_collect + '\'' +
                    ", freightfee_prepaid='" + freightfee_prepaid + '\'' +
                    ", freightfee_collect='" + freightfee_collect + '\'' +
                    ", prepaidcurrency='" + prepaidcurrency + '\'' +
                    ", collectcurrency='" + collectcurrency + '\'' +
                    ", xmlfile='" + xmlfile + '\'' +
                    ", allowcollect='" + allowcollect + '\'' +
                    ", allowprepaid='" + allowprepaid + '\'' +
                    ", needziquaddress='" + needziquaddress + '\'' +
                    ", expensivegoods='" + expensivegoods + '\'' +
                    ", remark='" + remark + '\'' +
                    ", adminremark='" + adminremark + '\'' +
                    ", hotgui='" + hotgui + '\'' +
                    ", country='" + country + '\'' +
                    ", firstweight='" + firstweight + '\'' +
                    ", addcharge='" + addcharge + '\'' +
                    ", subcharge='" + subcharge + '\'' +
                    ", belongs='" + belongs + '\'' +
                    ", tui='" + tui + '\'' +
                    ", chaochangFee='" + chaochangFee + '\'' +
                    ", chaozhongFee='" + chaozhongFee + '\'' +
                    '}';
        }
    }
}
