/*
 * Write-only holder that UpdataInfoParser fills with version, package address and description. Any
 * tag missing from the input leaves its field null.
 */
package com.lanlevio.buyup.domain;

/**
 * 应用更新信息：版本、安装包地址、说明（由 UpdataInfoParser 填入）
 */
public class UpdateInfo {
    private String version;
    private String url;
    private String description;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
