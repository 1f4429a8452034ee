/*
 * Key names for the preferences file NAME, which caches courier company lists, goods types and
 * logistics-check prefixes, along with when each list was requested.
 */
package com.lanlevio.buyup.constant;

public interface BuyUpXMLSharedPreferenceConstant {
    /**保存数据的XML文件名*/
    String NAME = "buyupXML";
    /**Set格式的数据：快递公司*/
    String EXPRESS_COMPANY_STRING_SET = "express_company_string_set";
    /**Set格式的数据：快递公司（用于查件）*/
    String EXPRESS_COMPANY_STRING_SET_FOR_CLAIM = "express_company_string_set_for_claim";
    /**Set格式的数据：商品类型*/
    String GOODS_TYPE_STRING_SET = "goods_type_string_set";

    /** 那天请求了快递公司和商品类型 */
    String TODAY_REQUEST_TIME_FOR_COMPANY_AND_GOODS_TYPE = "today_request_time_for_company_and_goods_type";
    /** 那天请求了快递公司（用于查件）*/
    String TODAY_REQUEST_TIME_FOR_EXPRESS_COMPANY_STRING_SET_FOR_CLAIM = "today_request_time_for_express_company_string_set_for_claim";

    /**Set格式的数据：查物流前缀*/
    String LOGISTICS_CHECK_PREFIX_STRING_SET = "logistics_check_prefix_string_set";
    /**
     * Preferences are looked up by this string value and not by the constant's name, so editing
     * the value makes entries saved under the old key unreachable.
     */
    String LOGISTICS_CHECK_PREFIX_FIRST_TIMES_TIME = "logistics_check_prefix_times_time";
}
