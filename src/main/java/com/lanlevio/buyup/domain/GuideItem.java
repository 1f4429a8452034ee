/*
 * One guide section: a name and the list of item texts under it, with a getter and a setter for
 * each.
 */
package com.lanlevio.buyup.domain;

import java.util.List;

/**
 * 新手指引（novice_guides.xml 的 guide_item）
 */
public class GuideItem {
    private String name;
    private List<String> items;

    public String getName() {
        return name;
    }

    public List<String> getItems() {
        return items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
