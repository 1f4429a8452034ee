/*
 * Turns a parcel list into a JSON array of objects that carry only each parcel's expressnum and
 * expressnum_warehouse, keeping the original order.
 */
package com.lanlevio.buyup.utils;

import com.google.gson.Gson;
import com.lanlevio.buyup.domain.ExpressNumberPOJO;
import com.lanlevio.buyup.domain.OverseaSignedExpressParcelPOJO;

import java.util.ArrayList;
import java.util.List;

/**
 * 将包裹列表转换为只含运单号的json字符串
 */
public class GoodsArrayToJsonString {
    /**
     * json字符串数组
     *
     * @param jsonArrayData 包裹列表
     * @return 由expressnum和expressnum_warehouse组成的json数组字符串
     */
    public static String arrayToJsonString(List<OverseaSignedExpressParcelPOJO.InfoArrayObject> jsonArrayData) {

        List<ExpressNumberPOJO> list = new ArrayList<>();
        for (OverseaSignedExpressParcelPOJO.InfoArrayObject object : jsonArrayData) {
            ExpressNumberPOJO expressCNumberPOJO = new ExpressNumberPOJO();
            expressCNumberPOJO.setExpressnum(object.getExpressnum());
            expressCNumberPOJO.setExpressnum_warehouse(object.getExpressnum_warehouse());
            list.add(expressCNumberPOJO);
        }
        // An empty list gives [], and with Gson's default settings fields left null are omitted
        // from each object.
        String wayBillCodes = new Gson().toJson(list);
        return wayBillCodes;
    }

}
