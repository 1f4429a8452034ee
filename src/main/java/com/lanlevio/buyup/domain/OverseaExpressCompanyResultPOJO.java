/*
 * Holds one express company's name and its display order. The order can only be set, so only the
 * name is ever read back through this class.
 */
package com.lanlevio.buyup.domain;

/**
 * 海外快递公司（its_expresscomfile 的 company）
 */
public class OverseaExpressCompanyResultPOJO {
    private String name;
    private int showindex;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowindex(int showindex) {
        this.showindex = showindex;
    }
}
