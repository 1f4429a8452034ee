/*
 * Reply that carries only the Taiwan city list in info.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.util.List;

/**
 * 台湾城市列表
 */
public class GetTaiwanAreaResult {
    private List<TaiwanAreaEntity> info;

    public List<TaiwanAreaEntity> getInfo() {
        return info;
    }
}
