/*
 * Mutable bean with no checks: fields that are never set stay 0 for logo and null for title and
 * subtitle, and each setter just replaces the value.
 */
package com.lanlevio.buyup.ui.home.track;

/**
 * 物流查询入口一项：图标、标题、副标题
 */
public class GoodsTrackEntity {
    private int logo;
    private String title;
    private String subtitle;

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
