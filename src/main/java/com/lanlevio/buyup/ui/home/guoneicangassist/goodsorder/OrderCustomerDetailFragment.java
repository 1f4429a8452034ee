package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

/**
 * 訂單明細（参数 webordernum；ordertype 只是来源标记）：即出貨單明細 ShippingOrderDetailFragment
 */
public class OrderCustomerDetailFragment extends ShippingOrderDetailFragment {
}
