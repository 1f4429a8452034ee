/*
 * Holds a name, a remark and an int storagePeriod behind plain accessors, with no validation.
 */
package com.lanlevio.buyup.domain;

/**
 * 保留仓业务产线
 *
 */
public class WarehousesBusinessLine {
    private String name;
    /**
     * Defaults to 0 when never set, and negative values are stored as given.
     */
    private int storagePeriod;//保留期限
    private String remark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStoragePeriod() {
        return storagePeriod;
    }

    public void setStoragePeriod(int storagePeriod) {
        this.storagePeriod = storagePeriod;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
