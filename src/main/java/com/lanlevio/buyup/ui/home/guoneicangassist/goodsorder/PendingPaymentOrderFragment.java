/*
 * Shows pending-payment orders in a ListView with swipe-to-refresh, hosted in OrderPublicActivity.
 * The list is loaded through NetDataLoader.getPendingPaymentOrderList when the view is created, on
 * each swipe, and whenever the local broadcast "refreshUndoneOrderData" arrives. The results go to
 * PendingPaymentOrderAdapter, with one placeholder item in place of an empty list. Tapping an
 * order pushes PaymentFragment or OrderCustomerDetailFragment through the activity's
 * setToStartFragment, passing the order number as "webordernum".
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.OrderData;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class PendingPaymentOrderFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    private OrderPublicActivity orderPublicActivity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;

    private PendingPaymentOrderAdapter pendingPaymentOrderAdapter;

    private BroadcastReceiver mItemViewListClickReceiver;

    private LocalBroadcastManager broadcastManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be OrderPublicActivity, or this cast throws. The reference serves as the
        // context for toasts and for the adapter.
        orderPublicActivity = (OrderPublicActivity) getActivity();

        // 初始化本地廣播
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
//        通過本地廣播註冊意圖過濾器，表示我需要接收哪一條廣播
        IntentFilter intentFilter = new IntentFilter();
//        添加要監聽的廣播
        intentFilter.addAction("refreshUndoneOrderData");
//建立廣播接受器
        mItemViewListClickReceiver = new BroadcastReceiver() {
            /**===========================================================================================
             *
             * intent 廣播
             *
             * ===========================================================================================
             */
//        重寫 onRecieve在監聽器中定義監聽到廣播後的處理邏輯
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver lives from onCreate to onDestroy, but the reload relies on
                // swipeRefreshLayout, which is only set in onCreateView.
                Log.d("debug", "Fragment之间收到了广播OK，开始刷新出货单状态");
//接收到要監聽的廣播後，重新載入待付款訂單列表
                getPendingPaymentOrderList();
            }
        };
//通過 broadcastManager 的 registerReceiver 註冊廣播接收器
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_pending_payment_order, container, false);

        swipeRefreshLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.fragment_pending_payment_order_swipe_refresh_layout);

        swipeRefreshLayout.setColorSchemeColors(
                Color.GREEN, Color.RED, Color.BLUE);

        swipeRefreshLayout.setOnRefreshListener(this);

        listView = (ListView) view.findViewById(R.id.fragment_pending_payment_order_list_view);
        listView.setOnItemClickListener(this);

        // The adapter starts with an empty list, so no rows show until the first response arrives.
        pendingPaymentOrderAdapter = new PendingPaymentOrderAdapter(orderPublicActivity, new ArrayList<>());
        listView.setAdapter(pendingPaymentOrderAdapter);

        // Loading here means each time the view is recreated, such as on returning to this
        // fragment, the list is fetched again.
        getPendingPaymentOrderList();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (broadcastManager != null && mItemViewListClickReceiver != null) {
            // This matches the registration in onCreate, so the receiver does not outlive the
            // fragment.
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    private void getPendingPaymentOrderList() {
        // The spinner is turned on for each load and turned off by either onError or
        // responsePendingPaymentOrderList.
        swipeRefreshLayout.setRefreshing(true);
        NetDataLoader netDataLoader = new NetDataLoader(getContext());

        // onCompleted does nothing, because the spinner and the list are handled in onNext and
        // onError.
        netDataLoader.getPendingPaymentOrderList()
                .subscribe(new Observer<OrderData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // UnknownHostException gets a fixed no-network message, and any other
                        // error shows its own message.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(orderPublicActivity, "無網絡連接異常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(orderPublicActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(OrderData orderData) {
                        responsePendingPaymentOrderList(orderData);
                    }
                });
    }

    private void responsePendingPaymentOrderList(OrderData orderData) {
        // The spinner stops before success is checked, so it also stops when the server reports a
        // failure.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // Success is signalled by the string "1". A null success field makes this comparison
        // throw.
        if (orderData.getSuccess().equals("1")) {
            List<OrderData.OrderPayItem> info = orderData.getInfo();
            // When the list is null or empty, the divider is set to 0 and a one-item list with
            // isEmptyView true is shown. For example, info = [] gives one row that shows only the
            // placeholder image.
            if (info != null && info.size() > 0) {
                listView.setDividerHeight(1);
                pendingPaymentOrderAdapter.setNewData(orderData.getInfo());
            } else {
                listView.setDividerHeight(0);
                OrderData emptyOrderData = new OrderData();
                // OrderPayItem is an inner class, so it needs an OrderData instance to create it.
                OrderData.OrderPayItem item = emptyOrderData.new OrderPayItem();
                item.setEmptyView(true);

                List<OrderData.OrderPayItem> list = new ArrayList<>();
                list.add(item);
                pendingPaymentOrderAdapter.setNewData(list);
            }
        } else {
            // On failure the adapter is not touched, so the rows from the previous load stay on
            // screen.
            Toast.makeText(orderPublicActivity, orderData.getError(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        getPendingPaymentOrderList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderData.OrderPayItem item = (OrderData.OrderPayItem) parent.getItemAtPosition(position);
        // The placeholder row carries no order, so taps on it are ignored.
        if (item.isEmptyView()) return;

        String webordernum = item.getWebordernum();

        Bundle bundle = new Bundle();
        bundle.putString("webordernum", webordernum);

        OrderPublicActivity orderPublicActivity = (OrderPublicActivity) getActivity();
        String weborderstate = item.getWeborderstate();
        if (weborderstate != null) {
            // The states "未付款訂單" and "問題訂單" open PaymentFragment, while any other state, or a null
            // state, opens OrderCustomerDetailFragment. For example, "問題訂單" pushes a
            // PaymentFragment with that row's webordernum on top of the stack.
            if (weborderstate.equals("未付款訂單") ||
                    weborderstate.equals("問題訂單")) {
                PaymentFragment paymentFragment = new PaymentFragment();
                paymentFragment.setArguments(bundle);
                orderPublicActivity.setToStartFragment(paymentFragment, PaymentFragment.class.getSimpleName());

            } else {
                OrderCustomerDetailFragment orderCustomerDetailFragment = new OrderCustomerDetailFragment();
                orderCustomerDetailFragment.setArguments(bundle);
                orderPublicActivity.setToStartFragment(orderCustomerDetailFragment, OrderCustomerDetailFragment.class.getSimpleName());
            }
        } else {
            OrderCustomerDetailFragment orderCustomerDetailFragment = new OrderCustomerDetailFragment();
            orderCustomerDetailFragment.setArguments(bundle);
            orderPublicActivity.setToStartFragment(orderCustomerDetailFragment, OrderCustomerDetailFragment.class.getSimpleName());
        }


    }
}
