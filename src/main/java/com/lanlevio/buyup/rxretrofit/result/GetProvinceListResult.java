/*
 * Reply that carries only the province list in info.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.util.List;

/**
 * 中国省份列表
 */
public class GetProvinceListResult {
    private List<ProvinceEntity> info;

    public List<ProvinceEntity> getInfo() {
        return info;
    }
}
