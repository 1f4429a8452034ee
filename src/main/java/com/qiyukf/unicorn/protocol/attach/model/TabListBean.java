/*
 * Describes one tab of a bot product listing, with its action, a list of product entries, and the
 * tab's id, name and url, each bound to the JSON key named in its annotation. Every getter returns
 * the stored reference unchanged. For example, getList returns null when the payload carried no
 * list.
 */
package com.qiyukf.unicorn.protocol.attach.model;

import com.qiyukf.JsonField;
import com.qiyukf.JsonModel;

import java.util.List;

public class TabListBean implements JsonModel {

    @JsonField("action")
    private BotProductActionBean action;

    @JsonField("list")
    private List<BotProductListBean> list;

    @JsonField("tab_id")
    private String tab_id;

    @JsonField("tab_name")
    private String tab_name;
    /**
     * This is the only field without a JsonField key, so it is never filled from the payload and
     * holds a value only after setTempId is called.
     */
    private String tempId;

    @JsonField("url")
    private String url;

    public BotProductActionBean getAction() {
        return action;
    }

    public List<BotProductListBean> getList() {
        return list;
    }

    public String getTab_id() {
        return tab_id;
    }

    public String getTab_name() {
        return tab_name;
    }

    public String getTempId() {
        return tempId;
    }

    public String getUrl() {
        return url;
    }

    public void setAction(BotProductActionBean action) {
        this.action = action;
    }

    public void setList(List<BotProductListBean> list) {
        this.list = list;
    }

    public void setTab_id(String tab_id) {
        this.tab_id = tab_id;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
