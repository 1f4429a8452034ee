/*
 * Mutable pair of a name and a count, filled through setters rather than parsed from a reply.
 */
package com.lanlevio.buyup.rxretrofit.result;

/**
 * 统计弹窗的第二层：地区名和该地区的站点数量
 */
public class HongkongCompositeArea1Entity {
    /**
     * Label shown in the second level.
     */
    private String name;
    /**
     * Count of sites; defaults to 0 until set.
     */
    private int quantity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
