/*
 * Read-only receiving address of the consolidation warehouse, split into province, city, area,
 * town, street address, consignee, phone and postal code, each kept as a string.
 */
package com.lanlevio.buyup.data;

/**
 * 集运仓收货地址（shopaddress_show 的回复）
 */
public class FreightAddressData {
    private String shop_province;
    private String shop_city;
    private String shop_area;
    private String shop_town;
    private String shop_address;
    private String shop_consignee;
    private String shop_tel;
    private String shop_zipcode;

    public String getShop_province() {
        return shop_province;
    }

    public String getShop_city() {
        return shop_city;
    }

    public String getShop_area() {
        return shop_area;
    }

    public String getShop_town() {
        return shop_town;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getShop_consignee() {
        return shop_consignee;
    }

    public String getShop_tel() {
        return shop_tel;
    }

    public String getShop_zipcode() {
        return shop_zipcode;
    }
}
