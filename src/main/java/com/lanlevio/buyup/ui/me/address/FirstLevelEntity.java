/*
 * Mutable bean pairing a display name with its second-level list; sub stays null unless setSub is
 * called, as in the country picker, which only sets the name.
 */
package com.lanlevio.buyup.ui.me.address;

import java.util.List;

/**
 * 地区选择的第一层
 */
public class FirstLevelEntity {
    private String name;
    private List<SecondaryLevelEntity> sub;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SecondaryLevelEntity> getSub() {
        return sub;
    }

    public void setSub(List<SecondaryLevelEntity> sub) {
        this.sub = sub;
    }
}
