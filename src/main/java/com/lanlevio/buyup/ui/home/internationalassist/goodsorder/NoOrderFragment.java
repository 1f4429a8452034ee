package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.OverseaNoFinishOrderDTO;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 國際集運-未完成訂單（加载页）：点订单打开付款页面 PaymentActivity
 */
public class NoOrderFragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshWidget;
    private PendingPaymentOrderListAdapter adapter;
    private List<OverseaNoFinishOrderDTO.InfoArrayObject> mDataList;

    @Override
    protected LoadingPager.LoadResult load() {
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        new NetDataLoader(UIUtils.getContext())
                .getPendingPaymentOrderListForGlobal()
                .subscribe(new Observer<OverseaNoFinishOrderDTO>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mSwipeRefreshWidget != null) {
                            mSwipeRefreshWidget.setRefreshing(false);
                        }
                        show();
                        UIUtils.showToastSafe("當前網絡出錯!", getActivity());
                    }

                    @Override
                    public void onNext(OverseaNoFinishOrderDTO dto) {
                        mDataList = dto.getInfo() == null ? new ArrayList<OverseaNoFinishOrderDTO.InfoArrayObject>() : dto.getInfo();
                        if (mSwipeRefreshWidget != null) {
                            mSwipeRefreshWidget.setRefreshing(false);
                        }
                        if (adapter != null) {
                            adapter.setNewData(mDataList);
                        }
                        show();
                    }
                });
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.goods_order_fragment, null);
        ListView listView = view.findViewById(R.id.googs_order_fragment_list);
        listView.setOnItemClickListener(this);
        mSwipeRefreshWidget = view.findViewById(R.id.googs_order_swipe_refresh_widget);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        mSwipeRefreshWidget.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        adapter = new PendingPaymentOrderListAdapter(getContext(), mDataList);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onRefresh() {
        initNetData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OverseaNoFinishOrderDTO.InfoArrayObject item = (OverseaNoFinishOrderDTO.InfoArrayObject) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra(PaymentActivity.WEB_ORDER_NUMBER, item.getWebordernum());
        startActivity(intent);
    }
}
