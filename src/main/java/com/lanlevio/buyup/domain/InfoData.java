/*
 * Holds one clause's id and title and the names of its child entries. Only the child list can be
 * read back, and it is a public field that stays null until assigned.
 */
package com.lanlevio.buyup.domain;

import java.util.List;

/**
 * 条款（info.xml 的 info2），childs 为其下 info3 的名称
 */
public class InfoData {
    public List<String> childs;
    private String id;
    private String title;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getChilds() {
        return childs;
    }
}
