/*
 * Collects string keys for order and goods types, an order source key, and the addresses that
 * order submissions are sent to. It has no methods.
 */
package com.lanlevio.buyup.data;

public class OrderClassify {
	/**
	 * These four OUT_SEA keys are the only final constants in the class. The other fields are
	 * non-final statics, so an assignment anywhere changes the value seen by every reader.
	 */
	public final static String OUT_SEA_ZNZQ = "outsea_znzq";
	public final static String OUT_SEA_SFZQ = "outsea_sfzq";
	public final static String OUT_SEA_PS = "outsea_ps";
	public final static String OUT_SEA_MSZQ = "outsea_mszq";//MadeinSea直寄在线下單

	/**
	 * 訂單商品類型
	 * */
	public static String ps = "ps";//普通
	public static String xmps = "xmps";//鮮菇
	public static String twps = "twps";//台灣普通
	public static String hwps = "hwps";//海外普通
	public static String znzq = "znzq";//智能直寄
	public static String sfzq = "sfzq";
	public static String mszq = "mszq";//MadeinSea直寄在線下單

	//订单来源类型
	public static String cnback = "cnback";//中國後臺下單


	public static String odrerMD5= "ORDER_MD5_SALT_PLACEHOLDER";


	/**
	 * 本地海外訂單提交URL
	 */
	public static String orderUrlPs = "https://orders.shipping-portal.example/order_payment2.ashx";//訂單保存付款更新(小商品)
	public static String orderUrlTwps = "https://orders.shipping-portal.example/ordersave_cntotw_ps.aspx";//訂單保存付款更新(台灣)
	public static String orderUrlhwps = "https://orders.shipping-portal.example/ordersave_cntohw_ps.aspx";//訂單保存付款更新(海外)
	public static String orderUrlZnzq = "https://orders.shipping-portal.example/ordersave_cntohk_znzq.aspx";//智能直运
	public static String orderUrlZnzq2 = "https://orders.shipping-portal.example/ordersave_cntohk_znzq2.ashx";//智能直运
	public static String orderUrl_sfzq = "https://orders.shipping-portal.example/ordersave_cntohk_sfzq.ashx";//顺丰直运
	/**
	 * This holds the same address as orderUrlPs, so both order types post to one endpoint.
	 * Changing only one of the two fields splits them.
	 */
	public static String orderUrlMszq = "https://orders.shipping-portal.example/order_payment2.ashx";//Madeinsea直寄在線下單

}
