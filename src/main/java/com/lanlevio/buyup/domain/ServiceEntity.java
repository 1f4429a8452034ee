/*
 * Plain holder for one selectable service: a name, a display index, three business-enable values,
 * an on-click message, two service codes, two weight limits each with a click message, and a
 * separate serviceCode. Unlike most classes here, it is not Serializable. It can be built empty or
 * from eight values, with the rest supplied through setters. toString prints every field.
 */
package com.lanlevio.buyup.domain;

public class ServiceEntity{

    private String name;

    /**
     * Held as a String, so if compared as text, "10" sorts before "9" unless it is parsed first.
     */
    private String showindex;

    /**
     * The three business_enable_* fields are independent Strings. Nothing in the class ties them
     * to each other or to the service codes.
     */
    private String business_enable_hktohkYX;

    private String business_enable_hktohkZS;

    private String business_enable_cntohk;

    private String onclick_msg;

    private String servicecode_cntohk;

    private String servicecode_ostohk;

    /**
     * Each limitweight value is text with its own *_clickmsg partner, and this class compares no
     * weight against it.
     */
    private String limitweight_cntohk;

    private String limitweight_cntohk_clickmsg;//点击后的提示信息

    private String limitweight_ostohk;

    private String limitweight_ostohk_clickmsg;//点击后的提示信息

    /**
     * Separate from servicecode_cntohk and servicecode_ostohk: no constructor sets it, and no
     * method copies one into the other.
     */
    private String serviceCode;

    /**
     * Leaves every field null, so all values must be supplied through setters.
     */
    public ServiceEntity(){

    }

    /**
     * Sets the first eight fields in argument order and leaves the four limitweight fields and
     * serviceCode null. All parameters are Strings, so swapping two arguments still compiles and
     * silently stores values in the wrong fields.
     */
    public ServiceEntity(String name, String showindex, String business_enable_hktohkYX, String business_enable_hktohkZS, String business_enable_cntohk, String onclick_msg,
                         String servicecode_cntohk, String servicecode_ostohk) {
        this.name = name;
        this.showindex = showindex;
        this.business_enable_hktohkYX = business_enable_hktohkYX;
        this.business_enable_hktohkZS = business_enable_hktohkZS;
        this.business_enable_cntohk = business_enable_cntohk;
        this.onclick_msg = onclick_msg;
        this.servicecode_cntohk = servicecode_cntohk;
        this.servicecode_ostohk = servicecode_ostohk;

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowindex() {
        return showindex;
    }

    public void setShowindex(String showindex) {
        this.showindex = showindex;
    }

    public String getBusiness_enable_hktohkYX() {
        return business_enable_hktohkYX;
    }

    public void setBusiness_enable_hktohkYX(String business_enable_hktohkYX) {
        this.business_enable_hktohkYX = business_enable_hktohkYX;
    }

    public String getBusiness_enable_hktohkZS() {
        return business_enable_hktohkZS;
    }

    public void setBusiness_enable_hktohkZS(String business_enable_hktohkZS) {
        this.business_enable_hktohkZS = business_enable_hktohkZS;
    }

    public String getBusiness_enable_cntohk() {
        return business_enable_cntohk;
    }

    public void setBusiness_enable_cntohk(String business_enable_cntohk) {
        this.business_enable_cntohk = business_enable_cntohk;
    }

    public String getOnclick_msg() {
        return onclick_msg;
    }

    public void setOnclick_msg(String onclick_msg) {
        this.onclick_msg = onclick_msg;
    }

    public String getServicecode_cntohk() {
        return servicecode_cntohk;
    }

    public void setServicecode_cntohk(String servicecode_cntohk) {
        this.servicecode_cntohk = servicecode_cntohk;
    }

    public String getServicecode_ostohk() {
        return servicecode_ostohk;
    }

    public void setServicecode_ostohk(String servicecode_ostohk) {
        this.servicecode_ostohk = servicecode_ostohk;
    }

    public String getLimitweight_cntohk() {
        return limitweight_cntohk;
    }

    public void setLimitweight_cntohk(String limitweight_cntohk) {
        this.limitweight_cntohk = limitweight_cntohk;
    }

    public String getLimitweight_cntohk_clickmsg() {
        return limitweight_cntohk_clickmsg;
    }

    public void setLimitweight_cntohk_clickmsg(String limitweight_cntohk_clickmsg) {
        this.limitweight_cntohk_clickmsg = limitweight_cntohk_clickmsg;
    }

    public String getLimitweight_ostohk() {
        return limitweight_ostohk;
    }

    public void setLimitweight_ostohk(String limitweight_ostohk) {
        this.limitweight_ostohk = limitweight_ostohk;
    }

    public String getLimitweight_ostohk_clickmsg() {
        return limitweight_ostohk_clickmsg;
    }

    public void setLimitweight_ostohk_clickmsg(String limitweight_ostohk_clickmsg) {
        this.limitweight_ostohk_clickmsg = limitweight_ostohk_clickmsg;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    /**
     * Prints all thirteen fields, with null ones as quoted null text. For example, an object built
     * by the no-argument constructor prints name='null'.
     */
    @Override
    public String toString() {
        return "ServiceEntity{" +
                "name='" + name + '\'' +
                ", showindex='" + showindex + '\'' +
                ", business_enable_hktohkYX='" + business_enable_hktohkYX + '\'' +
                ", business_enable_hktohkZS='" + business_enable_hktohkZS + '\'' +
                ", business_enable_cntohk='" + business_enable_cntohk + '\'' +
                ", onclick_msg='" + onclick_msg + '\'' +
                ", servicecode_cntohk='" + servicecode_cntohk + '\'' +
                ", servicecode_ostohk='" + servicecode_ostohk + '\'' +
                ", limitweight_cntohk='" + limitweight_cntohk + '\'' +
                ", limitweight_cntohk_clickmsg='" + limitweight_cntohk_clickmsg + '\'' +
                ", limitweight_ostohk='" + limitweight_ostohk + '\'' +
                ", limitweight_ostohk_clickmsg='" + limitweight_ostohk_clickmsg + '\'' +
                ", serviceCode='" + serviceCode + '\'' +
                '}';
    }
}
