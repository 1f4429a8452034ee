/*
 * Loads the shipping-express list for one web order and shows it through
 * ShippingExpressListAdapter inside a pull-to-refresh list. initView builds the views and an empty
 * adapter, initData starts the first request, and each pull calls the same request method again.
 * The request reads the order number from the fragment arguments and shows the spinner. On reply
 * it either replaces the adapter data or shows a toast, and the spinner is stopped on both reply
 * and error. The current subscription is kept so onDestroyView can cancel it.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetShippingExpressListForGlobalResult;
import com.lanlevio.buyup.rxretrofit.result.ShippingExpressForGlobalEntity;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;

public class ShippingExpressListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    // 控件
    private SwipeRefreshLayout swipeRefreshLayout;

    // 适配器
    private ShippingExpressListAdapter shippingExpressListAdapter;

    // 當前請求
    private Subscription shippingExpressSubscription;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_shipping_express_list, null);

        FragmentActivity activity = getActivity();
        // The title and the message setting are applied only when the host is OrderPublicActivity;
        // any other host keeps its own title.
        if(activity instanceof OrderPublicActivity) {
            OrderPublicActivity orderPublicActivity = (OrderPublicActivity) activity;
            orderPublicActivity.setMainTitle("貨物清單");
            orderPublicActivity.setMessageDelHipe(true);
        }

        swipeRefreshLayout = view.findViewById(R.id.fragment_shipping_express_list_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);

        ListView listView = view.findViewById(R.id.fragment_express_list_list_view);
        // Starts with an empty list so the list view has an adapter before data arrives; the reply
        // later swaps in the server list with setNewData.
        shippingExpressListAdapter = new ShippingExpressListAdapter(getContext(), new ArrayList<ShippingExpressForGlobalEntity>());
        listView.setAdapter(shippingExpressListAdapter);

        return view;
    }

    @Override
    public void initData() {
        super.initData();

        getShippingExpressListForGlobal();
    }

    /**
     * Precondition: getArguments() must return a bundle, since it is read without a null check; a
     * missing "webOrderNum" key gives null, which is passed on as is.
     */
    private void getShippingExpressListForGlobal() {
        swipeRefreshLayout.setRefreshing(true);

        Bundle bundle = getArguments();
        String webOrderNum = bundle.getString("webOrderNum");

        NetDataLoader netDataLoader = new NetDataLoader(getContext());
        // Only the latest subscription is stored in the field, and onDestroyView cancels that one.
        shippingExpressSubscription = netDataLoader.getShippingExpressListForGlobal(webOrderNum)
                .subscribe(new Observer<GetShippingExpressListForGlobalResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        if(swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        // UnknownHostException, raised when the host name cannot be resolved, gets
                        // a fixed no-network message; other errors show their own message.
                        if(e instanceof UnknownHostException) {
                            Toast.makeText(getContext(), "無網絡連接異常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(GetShippingExpressListForGlobalResult result) {
                        responseShippingExpressListForGlobal(result);
                    }
                });
    }

    private void responseShippingExpressListForGlobal(GetShippingExpressListForGlobalResult result) {
        if(swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // The server signals success with the string "1"; any other value shows the server's msg
        // instead, and getSuccess() must not be null here.
        if(result.getSuccess().equals("1")) {
            List<ShippingExpressForGlobalEntity> info = result.getInfo();
            // A null or empty info keeps the rows already shown and only reports that there is no
            // more data.
            if(info != null && info.size() > 0) {
                shippingExpressListAdapter.setNewData(info);
            } else {
                Toast.makeText(getContext(), "無更多數據", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        getShippingExpressListForGlobal();
    }

    /**
     * Cancelling before the view is destroyed stops late callbacks from touching the refresh
     * layout and adapter of a view that is gone.
     */
    @Override
    public void onDestroyView() {
        if(shippingExpressSubscription != null && !shippingExpressSubscription.isUnsubscribed()) {
            shippingExpressSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

}
