/*
 * Reply that carries only the Hong Kong district list.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.util.List;

/**
 * 香港地区（区+城市）列表
 */
public class GetHongkongArea1Result {
    private List<HongkongArea1Entity> info;

    public List<HongkongArea1Entity> getInfo() {
        return info;
    }
}
