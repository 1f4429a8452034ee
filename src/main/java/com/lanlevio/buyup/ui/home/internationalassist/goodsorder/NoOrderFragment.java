/*
 * Shows unfinished (未完成) orders for the shared order list base. It requests the pending-payment
 * list and gives the orders to PendingPaymentOrderListAdapter. Tapping an order starts
 * PaymentActivity with its web order number.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.content.Intent;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.OverseaNoFinishOrderDTO;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.util.List;

import rx.Observable;

/**
 * 國際集運-未完成訂單（加载页）：点订单打开付款页面 PaymentActivity
 */
public class NoOrderFragment extends OrderListBaseFragment<OverseaNoFinishOrderDTO, OverseaNoFinishOrderDTO.InfoArrayObject,
        PendingPaymentOrderListAdapter> {

    public NoOrderFragment() {
        super(R.layout.goods_order_fragment, R.id.googs_order_fragment_list, R.id.googs_order_swipe_refresh_widget);
    }

    @Override
    protected Observable<OverseaNoFinishOrderDTO> loadOrders(NetDataLoader netDataLoader) {
        return netDataLoader.getPendingPaymentOrderListForGlobal();
    }

    @Override
    protected List<OverseaNoFinishOrderDTO.InfoArrayObject> infoOf(OverseaNoFinishOrderDTO dto) {
        return dto.getInfo();
    }

    @Override
    protected PendingPaymentOrderListAdapter createAdapter(List<OverseaNoFinishOrderDTO.InfoArrayObject> dataList) {
        // The adapter is built from the base's current list. Later responses reach it through
        // setNewData.
        return new PendingPaymentOrderListAdapter(getContext(), dataList);
    }

    @Override
    protected void setNewData(List<OverseaNoFinishOrderDTO.InfoArrayObject> dataList) {
        // Replacing the data is left to the adapter's own setNewData.
        adapter.setNewData(dataList);
    }

    @Override
    protected void onOrderClick(OverseaNoFinishOrderDTO.InfoArrayObject item) {
        // PaymentActivity receives the order number under its WEB_ORDER_NUMBER key.
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra(PaymentActivity.WEB_ORDER_NUMBER, item.getWebordernum());
        startActivity(intent);
    }
}
