/*
 * Shows pre-ship (預先集運) orders for the shared order list base. It requests the advance order list
 * and shows each order as two text lines in a plain ArrayAdapter. Tapping an order opens
 * ShippingOrderDetailForAdvanceFragment through showDetail, which does nothing outside the order
 * activity.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.OverseaAdvanceOrderDTO;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 國際集運-預先集運訂單（加载页）：在订单页里时点订单打开預先集運明细
 */
public class AdvanceOrderFragment extends OrderListBaseFragment<OverseaAdvanceOrderDTO, OverseaAdvanceOrderDTO.InfoArrayObject,
        ArrayAdapter<OverseaAdvanceOrderDTO.InfoArrayObject>> {

    public AdvanceOrderFragment() {
        // This passes the shared order-list layout, list view and refresh widget ids to the base.
        super(R.layout.goods_order_fragment, R.id.googs_order_fragment_list, R.id.googs_order_swipe_refresh_widget);
    }

    @Override
    protected Observable<OverseaAdvanceOrderDTO> loadOrders(NetDataLoader netDataLoader) {
        return netDataLoader.getAdvanceOrderListForGlobal();
    }

    @Override
    protected List<OverseaAdvanceOrderDTO.InfoArrayObject> infoOf(OverseaAdvanceOrderDTO dto) {
        // The list may be null. The base turns null into an empty list.
        return dto.getInfo();
    }

    @Override
    protected ArrayAdapter<OverseaAdvanceOrderDTO.InfoArrayObject> createAdapter(List<OverseaAdvanceOrderDTO.InfoArrayObject> dataList) {
        // 两行：托运类型与状态 / 订单号、提交日期与件数
        return new ArrayAdapter<OverseaAdvanceOrderDTO.InfoArrayObject>(getContext(),
                android.R.layout.simple_list_item_2, android.R.id.text1, new ArrayList<>(dataList)) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // super.getView inflates the two-line row and fills text1 from toString. Both
                // lines are then overwritten below.
                View row = super.getView(position, convertView, parent);
                OverseaAdvanceOrderDTO.InfoArrayObject item = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(item.getExptype() + "    " + item.getWeborderstate());
                ((TextView) row.findViewById(android.R.id.text2)).setText(item.getWebordernum() + "    "
                        + item.getSubmittime() + "    " + item.getTqty() + " 件");
                return row;
            }
        };
    }

    @Override
    protected void setNewData(List<OverseaAdvanceOrderDTO.InfoArrayObject> dataList) {
        // ArrayAdapter notifies the list after these changes, so no separate refresh is needed.
        adapter.clear();
        adapter.addAll(dataList);
    }

    @Override
    protected void onOrderClick(OverseaAdvanceOrderDTO.InfoArrayObject item) {
        // The detail page receives the order number under the key webordernum.
        showDetail(new ShippingOrderDetailForAdvanceFragment(), ShippingOrderDetailForAdvanceFragment.TAG, item.getWebordernum());
    }
}
