/*
 * Wraps one country name; Serializable with a fixed serialVersionUID.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.io.Serializable;

/**
 * 国家
 */
public class CountryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String country;

    public String getCountry() {
        return country;
    }
}
