/*
 * One banner slide: the image to display and the H5 page address it links to, both settable and
 * readable.
 */
package com.lanlevio.buyup.domain;

/**
 * 广告轮播图一项
 */
public class BannerViewItem {
    private String imageUrl;
    private String h5Url;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
