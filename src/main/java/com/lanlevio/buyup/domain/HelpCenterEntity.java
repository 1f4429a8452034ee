/*
 * One help-center category, carrying a title, the url of its question file and the parsed question
 * entries, each with a plain getter and setter.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 帮助中心一个分类：标题、问答文件的 url 及下载解析后的问答
 */
public class HelpCenterEntity implements Serializable {
    /**
     * Serializing this object also writes the entry list, so every entry in it must be
     * serializable as well or writing fails.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String url;
    private List<HelpCenterExpandableEntity> helpCenterExpandableEntityList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<HelpCenterExpandableEntity> getHelpCenterExpandableEntityList() {
        return helpCenterExpandableEntityList;
    }

    public void setHelpCenterExpandableEntityList(List<HelpCenterExpandableEntity> helpCenterExpandableEntityList) {
        this.helpCenterExpandableEntityList = helpCenterExpandableEntityList;
    }
}
