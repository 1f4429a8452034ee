/*
 * Reply that carries only the country list in info.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.util.List;

/**
 * 国家列表（中国以外）
 */
public class GetAllCountryListResult {
    private List<CountryEntity> info;

    public List<CountryEntity> getInfo() {
        return info;
    }
}
