/*
 * Holds one collaborating pickup site as plain string fields filled through the no-argument
 * constructor and setters. Its flags are kept as text, and readers compare them against literal
 * strings.
 */
package com.lanlevio.buyup.ui.home.priceintroduce;

public class CollaborateSiteEntity {
    /*
    expresscom:
中文名：站点名
city:所属地区
town:所属子地区
fixcompcode:快递公司编号
tui:是否是 热门推荐 true
allowcollect:中国 仓是否允许选择自取服务 参数：（1-允许；0-不允许
allowcollectOversea:海外仓是否允许选择自取服务 参数：（1-允许；0-不允许）
     */

    private String expresscom;
    private String city;
    private String town;
    private String fixcompcode;
    /**
     * Read by MyRecyclerAdapterForSelfHelpSpotNew, which shows the recommend label only for the
     * exact string "true".
     */
    private String tui;
    /**
     * The same adapter shows the collect label only when this equals "1". Any other value hides
     * it, "0" included.
     */
    private String allowcollect;
    private String allowcollectOversea;

    /**
     * The no-argument constructor lets each field be filled one by one through its setter after
     * the object is created.
     */
    public CollaborateSiteEntity() {
    }

    public String getExpresscom() {
        return expresscom;
    }

    public void setExpresscom(String expresscom) {
        this.expresscom = expresscom;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getFixcompcode() {
        return fixcompcode;
    }

    public void setFixcompcode(String fixcompcode) {
        this.fixcompcode = fixcompcode;
    }

    public String getTui() {
        return tui;
    }

    public void setTui(String tui) {
        this.tui = tui;
    }

    public String getAllowcollect() {
        return allowcollect;
    }

    public void setAllowcollect(String allowcollect) {
        this.allowcollect = allowcollect;
    }

    public String getAllowcollectOversea() {
        return allowcollectOversea;
    }

    public void setAllowcollectOversea(String allowcollectOversea) {
        this.allowcollectOversea = allowcollectOversea;
    }
}
