/*
 * One overseas goods type with an id, a name and a price kept as text; only the name can be read
 * back, while id and price have setters alone.
 */
package com.lanlevio.buyup.data;

/**
 * 海外货物类型（goodstype_hw.xml 的 goodstype）
 */
public class GoodstypeData {
    private int id;
    private String name;
    private String price;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
