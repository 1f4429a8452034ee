/*
 * Holds an area name with its count, exposed through getters only.
 */
package com.lanlevio.buyup.data;

/**
 * 地区名及数量
 */
public class AreaNameAndCountEntity {
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
