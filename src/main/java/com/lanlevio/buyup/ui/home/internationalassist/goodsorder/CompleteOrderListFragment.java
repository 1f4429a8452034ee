/*
 * Shows completed overseas orders with pull-to-refresh and loads them on creation and on each
 * swipe. Each request goes through NetDataLoader. The response either replaces the adapter's list
 * or, when it carries no entries, is replaced by a single item flagged empty, which the adapter
 * draws as a placeholder and onItemClick ignores. Tapping a real order opens
 * ShippingOrderDetailFragment through the host OrderPublicActivity, passing the order number as an
 * argument. The refresh spinner is switched on before every request and off in both the success
 * and the error callback.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.domain.OverseaFinishOrderDTO;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class CompleteOrderListFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = CompleteOrderListFragment.class.getSimpleName();

    /**
     * Shared by the request and its callbacks. It is set in initView before the first load, which
     * relies on it being non-null.
     */
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private CompleteOrderListAdapter completeOrderListAdapter;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.goods_ordered_fragment, null);
        ListView listView = view.findViewById(R.id.googs_ordered_fragment_list);
        listView.setOnItemClickListener(this );
        mSwipeRefreshWidget = view.findViewById(R.id.googs_ordered_swipe_refresh_widget);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        mSwipeRefreshWidget.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);

        // Starts with an empty list, so getCount returns 0 until the first response arrives.
        completeOrderListAdapter = new CompleteOrderListAdapter(getContext(), new ArrayList<OverseaFinishOrderDTO.InfoArrayObject>());
        listView.setAdapter(completeOrderListAdapter);

        // The first load runs only after the swipe widget and the adapter exist, because
        // getCompleteOrderList and its callbacks use both.
        getCompleteOrderList();
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition delegates to the adapter's getItem, so this is the same object the row
        // was drawn from.
        OverseaFinishOrderDTO.InfoArrayObject infoArrayObject = (OverseaFinishOrderDTO.InfoArrayObject) parent.getItemAtPosition(position);
        // The placeholder added for an empty response carries no order number, so tapping it does
        // nothing.
        if (infoArrayObject.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("webordernum", infoArrayObject.getWebordernum());
        ShippingOrderDetailFragment shippingOrderDetailFragment = new ShippingOrderDetailFragment();
        shippingOrderDetailFragment.setArguments(bundle);
        // The cast requires the host activity to be an OrderPublicActivity; any other host throws
        // ClassCastException.
        OrderPublicActivity orderPublicActivity = (OrderPublicActivity)getActivity();
        orderPublicActivity.setToStartFragment(shippingOrderDetailFragment, ShippingOrderDetailFragment.TAG);
    }

    @Override
    public void onRefresh() {
        getCompleteOrderList();
    }

    private void getCompleteOrderList() {
        // Switching the spinner on here covers the initial load as well as swipe-triggered
        // refreshes.
        mSwipeRefreshWidget.setRefreshing(true);
        new NetDataLoader(getContext())
                .getCompleteOrderListForGlobal()
                .subscribe(new Observer<OverseaFinishOrderDTO>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mSwipeRefreshWidget != null && mSwipeRefreshWidget.isRefreshing()) {
                            mSwipeRefreshWidget.setRefreshing(false);
                        }
                        // A null context means the fragment is no longer attached, so no toast is
                        // shown. The spinner is stopped before this check either way.
                        if (getContext() == null) {
                            return;
                        }
                        // UnknownHostException gets a fixed no-network message; any other error
                        // shows its own message.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(getContext(), "無網絡連接異常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(OverseaFinishOrderDTO overseaFinishOrderDTO) {
                        responseCompleteOrderList(overseaFinishOrderDTO);
                    }
                });
    }

    private void responseCompleteOrderList(OverseaFinishOrderDTO overseaFinishOrderDTO) {
        if (mSwipeRefreshWidget != null && mSwipeRefreshWidget.isRefreshing()) {
            mSwipeRefreshWidget.setRefreshing(false);
        }
        List<OverseaFinishOrderDTO.InfoArrayObject> infoArrayObjectList = overseaFinishOrderDTO.getInfo();
        // A null or empty info list is replaced by a one-element list holding a fresh
        // InfoArrayObject marked empty. The ListView then shows the placeholder image instead of
        // an empty screen.
        if (infoArrayObjectList != null && infoArrayObjectList.size() > 0) {
            completeOrderListAdapter.setNewData(infoArrayObjectList);
        } else {
            List<OverseaFinishOrderDTO.InfoArrayObject> emptyInfoArrayList = new ArrayList<>();
            // InfoArrayObject is a non-static inner class, so it has to be created through an
            // instance of the response.
            OverseaFinishOrderDTO.InfoArrayObject emptyInfoArrayObject = overseaFinishOrderDTO.new InfoArrayObject();
            emptyInfoArrayObject.setEmpty(true);
            emptyInfoArrayList.add(emptyInfoArrayObject);
            completeOrderListAdapter.setNewData(emptyInfoArrayList);
        }
    }
}
