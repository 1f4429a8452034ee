/*
 * Holds one clause section as an id and the ordered text of its parts. setChilds stores the given
 * list reference itself, so later changes to that list show through here.
 */
package com.lanlevio.buyup.domain;

import java.util.List;

/**
 * 海外条款（OS_info.xml 的 section），childs 为各 section_part 的内容
 */
public class OverseaInfoData {
    private String id;
    private List<String> childs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getChilds() {
        return childs;
    }

    public void setChilds(List<String> childs) {
        this.childs = childs;
    }
}
