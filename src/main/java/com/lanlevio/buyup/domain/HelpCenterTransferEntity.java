/*
 * Pairs a file address with its text content in one mutable object. Neither field is checked, so
 * either may be null.
 */
package com.lanlevio.buyup.domain;

/**
 * 下载线程交给界面的结果：文件 url 与其内容
 */
public class HelpCenterTransferEntity {
    private String url;
    private String data;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
