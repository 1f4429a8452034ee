/*
 * Carries a pair of tracking-number strings, expressnum and expressnum_warehouse, with plain
 * accessors and no checks.
 */
package com.lanlevio.buyup.domain;

public class ExpressNumberPOJO {

    private String expressnum;
    /**
     * Independent of expressnum; setting one never changes the other.
     */
    private String expressnum_warehouse;

    public String getExpressnum() {
        return expressnum;
    }

    public void setExpressnum(String expressnum) {
        this.expressnum = expressnum;
    }

    public String getExpressnum_warehouse() {
        return expressnum_warehouse;
    }

    public void setExpressnum_warehouse(String expressnum_warehouse) {
        this.expressnum_warehouse = expressnum_warehouse;
    }
}
