/*
 * Reply for the goods in a purchase order: success and msg strings plus a list of
 * ShoppingGoodsEntity rows.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.util.List;

/**
 * 代购订单（购物单）所含商品
 */
public class ShoppingDetailResult {
    private String success;
    private String msg;
    private List<ShoppingGoodsEntity> info;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<ShoppingGoodsEntity> getInfo() {
        return info;
    }

    /**
     * Static nested row for one item; every field is a string, so quantity and price must be
     * parsed before any arithmetic.
     */
    public static class ShoppingGoodsEntity {
        private String goodsname;
        private String goodsqty;
        private String price;
        /**
         * Currency is kept apart from price, so amounts in different currencies should not be
         * summed directly.
         */
        private String currency;
        private String shoppingstate;

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodsqty() {
            return goodsqty;
        }

        public String getPrice() {
            return price;
        }

        public String getCurrency() {
            return currency;
        }

        public String getShoppingstate() {
            return shoppingstate;
        }
    }
}
