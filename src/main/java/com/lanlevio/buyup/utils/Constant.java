/*
 * Shared constants: server status codes, preference keys, delivery-option codes, an on/off switch
 * pair and short codes for several warehouses.
 */
package com.lanlevio.buyup.utils;

public class Constant {
	//从服务器返回的状态：
	public static  final int SUCCESS = 1;
	public static  final int FAIL = 0;
	public static  final int ERROR = -1;
	public static  final int SUCCESS2 = 2;
	public static  final int SUCCESS3 = 3;
	public static  final int ERROR3 = 3;
	public static  final int SUCCESS4 = 4;
	public static  final int ERROR4 = 4;
	/**
	 * This name is separate from the buyupXML file name that CacheUtils uses.
	 */
	public static final String SP_NAME = "BuyUp";

	/** 商家允许集运商品 */
	public static final String ALLOW_COLLECT = "allowcollect";

	/** 商家允许商品垫付 */
	public static final String ALLOW_PREPAID = "allowprepaid";

	/** 备注 */
	public static final String REMARK = "remark";

	/** 发货方式 */
	public static final String OPTION_DELIVERY_WAY = "deliveryWay";
	/**
	 * Numeric values for the deliveryWay option, 0 through 3.
	 */
	public static final int OPTION_DELIVERY_WAY_0 = 0;
	public static final int OPTION_DELIVERY_WAY_1 = 1;
	public static final int OPTION_DELIVERY_WAY_2 = 2;
	public static final int OPTION_DELIVERY_WAY_3 = 3;

	/**
	 * These strings are the stored preference keys, so renaming one leaves values saved under the
	 * old key unread.
	 */
	public static final String PREFERENCE_IS_ABLE_CUSTOMER = "isAbleCustomer";

	public static final String PREFERENCE_BANNER_URL_SET = "banner_url_set";

	public static final String PREFERENCE_BANNER_URL_SET_FOR_OVERSEA = "banner_url_set_for_oversea";

	/** 开关关闭 */
	public static  final int STOP = 0;
	/** 开关打开 */
	public static  final int RUN = 1;

	/** 美国仓库 */
	public static final String US_WAREHOUSE_SHORT_CODE = "us001";

	/** 日本仓库 */
	public static final String JP_WAREHOUSE_SHORT_CODE = "jp001";

	/** 英国仓库 */
	public static final String UK_WAREHOUSE_SHORT_CODE = "uk001";

	/** 台湾仓库 */
	public static final String TW_WAREHOUSE_SHORT_CODE = "tw001";

}
