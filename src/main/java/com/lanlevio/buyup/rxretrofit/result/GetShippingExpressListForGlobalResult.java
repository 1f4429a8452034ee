/*
 * Reply listing express parcels of an overseas order: success and msg strings plus
 * ShippingExpressForGlobalEntity items.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.util.List;

/**
 * 海外订单所含快递列表
 */
public class GetShippingExpressListForGlobalResult {
    private String success;
    private String msg;
    private List<ShippingExpressForGlobalEntity> info;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<ShippingExpressForGlobalEntity> getInfo() {
        return info;
    }
}
