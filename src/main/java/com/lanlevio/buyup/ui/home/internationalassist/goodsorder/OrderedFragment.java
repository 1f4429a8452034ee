/*
 * Completed-orders tab of the international shipping screen, built on OrderListBaseFragment. It
 * supplies the layout and view ids, the request for completed orders, how to take the item list
 * from the reply, and the list adapter. Tapping an order opens ShippingOrderDetailFragment through
 * showDetail, keyed by the order's webordernum.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.OverseaFinishOrderDTO;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.util.List;

import rx.Observable;

/**
 * 國際集運-已完成訂單（加载页）：在订单页里时点订单打开订单明细
 */
public class OrderedFragment extends OrderListBaseFragment<OverseaFinishOrderDTO, OverseaFinishOrderDTO.InfoArrayObject,
        CompleteOrderListAdapter> {

    public OrderedFragment() {
        super(R.layout.goods_ordered_fragment, R.id.googs_ordered_fragment_list, R.id.googs_ordered_swipe_refresh_widget);
    }

    @Override
    protected Observable<OverseaFinishOrderDTO> loadOrders(NetDataLoader netDataLoader) {
        return netDataLoader.getCompleteOrderListForGlobal();
    }

    @Override
    protected List<OverseaFinishOrderDTO.InfoArrayObject> infoOf(OverseaFinishOrderDTO dto) {
        return dto.getInfo();
    }

    @Override
    protected CompleteOrderListAdapter createAdapter(List<OverseaFinishOrderDTO.InfoArrayObject> dataList) {
        return new CompleteOrderListAdapter(getContext(), dataList);
    }

    @Override
    protected void setNewData(List<OverseaFinishOrderDTO.InfoArrayObject> dataList) {
        // Replaces the adapter's rows with the list the base class passes in after a load.
        adapter.setNewData(dataList);
    }

    @Override
    protected void onOrderClick(OverseaFinishOrderDTO.InfoArrayObject item) {
        showDetail(new ShippingOrderDetailFragment(), ShippingOrderDetailFragment.TAG, item.getWebordernum());
    }
}
