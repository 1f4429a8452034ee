/*
 * Write-only holder for one version string, which stays null until set.
 */
package com.lanlevio.buyup.domain;

/**
 * XML 数据版本（update.xml）
 */
public class UpdateVersion {
    private String version;

    public void setVersion(String version) {
        this.version = version;
    }
}
