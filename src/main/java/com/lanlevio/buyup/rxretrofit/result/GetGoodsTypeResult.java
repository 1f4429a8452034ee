/*
 * Holds the goods-type list as GoodsTypeEntity items, each one goodstype string; setInfo lets code
 * fill the list as well as parsing.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.util.List;

/**
 * 货物类型列表；也会由缓存（每项一段 JSON）重新组装
 */
public class GetGoodsTypeResult {
    private List<GoodsTypeEntity> info;

    public List<GoodsTypeEntity> getInfo() {
        return info;
    }

    public void setInfo(List<GoodsTypeEntity> info) {
        this.info = info;
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    public static class GoodsTypeEntity {
        private String goodstype;

        public String getGoodstype() {
            return goodstype;
        }
    }
}
