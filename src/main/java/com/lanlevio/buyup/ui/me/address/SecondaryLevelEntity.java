/*
 * Mutable bean holding only the display name of one second-level choice; addLevel creates one per
 * server row.
 */
package com.lanlevio.buyup.ui.me.address;

/**
 * 地区选择的第二层
 */
public class SecondaryLevelEntity {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
