/*
 * Mutable, Serializable record for one help item: title, subtitle, logo reference and a list of
 * item strings, all filled through setters.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.io.Serializable;
import java.util.List;

/**
 * 条款与帮助（info.xml 的 info2）一项：标题、副标题、图标和 info3 条目
 */
public class InfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String subtitle;
    private String logo;
    /**
     * Null until setItems is called; order is kept as given.
     */
    private List<String> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
