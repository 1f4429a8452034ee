/*
 * Mutable holder for one help title entry: an identifier, the title shown and the address of its
 * content. All three are plain strings, set one by one by the parser and never validated.
 */
package com.lanlevio.buyup.domain;

/**
 * 帮助标题（help_title.xml 的 info1）
 */
public class HelpTitleXmlInfo {
    private String ino;
    private String helpTitleName;
    private String url;

    public String getIno() {
        return ino;
    }

    public void setIno(String ino) {
        this.ino = ino;
    }

    public String getHelpTitleName() {
        return helpTitleName;
    }

    public void setHelpTitleName(String helpTitleName) {
        this.helpTitleName = helpTitleName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
