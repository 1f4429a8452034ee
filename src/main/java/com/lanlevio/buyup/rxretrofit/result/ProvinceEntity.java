/*
 * Wraps one province name.
 */
package com.lanlevio.buyup.rxretrofit.result;

/**
 * 省份
 */
public class ProvinceEntity {
    private String province;

    public String getProvince() {
        return province;
    }
}
