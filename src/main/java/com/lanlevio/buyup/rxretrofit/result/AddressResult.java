/*
 * Holds the reply for the delivery-address list: a success flag and msg as strings, plus info,
 * whose items are AddressEntity objects with contact, area and region fields.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.util.List;

/**
 * 收件地址列表
 */
public class AddressResult {
    private String success;
    private String msg;
    private List<AddressEntity> info;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<AddressEntity> getInfo() {
        return info;
    }

    /**
     * 一条地址；isEmpty 为 true 时是列表为空时的占位项（不来自服务器）
     */
    public class AddressEntity {
        private String id;
        private String consignee;
        private String tel;
        private String address;
        private String area1;
        private String area2;
        /**
         * Kept as raw text, one of the three labels noted beside it.
         */
        private String gsarea; // 工商區/非工商區/國際
        private String province;
        private String country;
        /**
         * Marked transient, so serialization leaves it out; it is set only through setEmpty and is
         * false by default.
         */
        private transient boolean isEmpty;

        public String getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public String getArea1() {
            return area1;
        }

        public String getArea2() {
            return area2;
        }

        public String getGsarea() {
            return gsarea;
        }

        public String getProvince() {
            return province;
        }

        public String getCountry() {
            return country;
        }

        public boolean isEmpty() {
            return isEmpty;
        }

        public void setEmpty(boolean empty) {
            isEmpty = empty;
        }
    }
}
