/*
 * Mutable holder for the consignee name and phone entered when merging goods, plus an id and the
 * chosen delivery way. Setters store values unchanged, so nothing here rejects empty or null
 * input.
 */
package com.lanlevio.buyup.domain;

/**
 * 合并货物（海外仓）时填写的收件人姓名、电话
 */
public class Merge_nametel_Data {
    private String name;
    private String tel;
    private String zngid;
    /**
     * Reads 0 until setWhichDeliveryWay is called, because a primitive int field starts at 0.
     */
    private int whichDeliveryWay; // 派送方式

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getZngid() {
        return zngid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setZngid(String zngid) {
        this.zngid = zngid;
    }

    public int getWhichDeliveryWay() {
        return whichDeliveryWay;
    }

    public void setWhichDeliveryWay(int whichDeliveryWay) {
        this.whichDeliveryWay = whichDeliveryWay;
    }
}
