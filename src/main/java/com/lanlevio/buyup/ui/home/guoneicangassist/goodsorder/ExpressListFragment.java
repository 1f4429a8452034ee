/*
 * Shows the express parcels of one web order in a pull-to-refresh list. initView builds the list
 * with an empty adapter, and then initData and each pull-down call getExpressList. That method
 * reads the order number from the arguments, cancels any request still running and starts a new
 * one. A response stops the spinner and hands non-empty data to the adapter, and an error stops it
 * and shows a toast. The one subscription field is released in onDestroyView, so no callback runs
 * against a view that is gone.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.domain.NoOrderPayFreightDetailData;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;

/**
 * 貨物清單：訂單(webordernum)所含的快遞包裹，下拉刷新
 */
public class ExpressListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private ExpressListAdapter expressListAdapter;
    /**
     * Holds only the latest list request. It is replaced on each fetch and unsubscribed both
     * before a new fetch and when the view is destroyed.
     */
    private Subscription expressListSubscription;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_shipping_express_list, null);
        // Title and message settings apply only when the host is OrderPublicActivity; any other
        // host keeps its own title.
        if (getActivity() instanceof OrderPublicActivity) {
            OrderPublicActivity orderPublicActivity = (OrderPublicActivity) getActivity();
            orderPublicActivity.setMainTitle("貨物清單");
            orderPublicActivity.setMessageDelHipe(true);
        }
        swipeRefreshLayout = view.findViewById(R.id.fragment_shipping_express_list_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);

        ListView listView = view.findViewById(R.id.fragment_express_list_list_view);
        // Starts empty so the list can be shown before the first response; rows arrive later
        // through setNewData.
        expressListAdapter = new ExpressListAdapter(getContext(), new ArrayList<NoOrderPayFreightDetailData.NoOrderPayFreightDetailDataItem>());
        listView.setAdapter(expressListAdapter);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        getExpressList();
    }

    @Override
    public void onRefresh() {
        getExpressList();
    }

    @Override
    public void onDestroyView() {
        if (expressListSubscription != null) {
            expressListSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void getExpressList() {
        // The spinner is turned on here as well, so the first load from initData also shows it,
        // not only a pull-down.
        swipeRefreshLayout.setRefreshing(true);
        String webOrderNum = getArguments().getString("webordernum");
        // Cancelling the earlier request stops a slow older response from replacing the newer list
        // when the user pulls down several times.
        if (expressListSubscription != null) {
            expressListSubscription.unsubscribe();
        }
        expressListSubscription = new NetDataLoader(getContext())
                .getExpressList(webOrderNum)
                .subscribe(new Observer<NoOrderPayFreightDetailData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // An unknown host is reported as no network connection; any other error
                        // shows its own message.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(getContext(), "無網絡連接異常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(NoOrderPayFreightDetailData data) {
                        responseExpressList(data);
                    }
                });
    }

    private void responseExpressList(NoOrderPayFreightDetailData data) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        List<NoOrderPayFreightDetailData.NoOrderPayFreightDetailDataItem> info = data.getInfo();
        // 没有数据时保留原列表
        if (info != null && info.size() > 0) {
            expressListAdapter.setNewData(info);
        } else {
            Toast.makeText(getContext(), "無更多數據", Toast.LENGTH_SHORT).show();
        }
    }
}
