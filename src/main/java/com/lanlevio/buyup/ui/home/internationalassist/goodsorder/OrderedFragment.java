package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.OverseaFinishOrderDTO;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 國際集運-已完成訂單（加载页）：在订单页里时点订单打开订单明细
 */
public class OrderedFragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshWidget;
    private CompleteOrderListAdapter adapter;
    private List<OverseaFinishOrderDTO.InfoArrayObject> mDataList;

    @Override
    protected LoadingPager.LoadResult load() {
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        new NetDataLoader(UIUtils.getContext())
                .getCompleteOrderListForGlobal()
                .subscribe(new Observer<OverseaFinishOrderDTO>() {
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
                    public void onNext(OverseaFinishOrderDTO dto) {
                        mDataList = dto.getInfo() == null ? new ArrayList<OverseaFinishOrderDTO.InfoArrayObject>() : dto.getInfo();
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
        View view = inflater.inflate(R.layout.goods_ordered_fragment, null);
        ListView listView = view.findViewById(R.id.googs_ordered_fragment_list);
        listView.setOnItemClickListener(this);
        mSwipeRefreshWidget = view.findViewById(R.id.googs_ordered_swipe_refresh_widget);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        mSwipeRefreshWidget.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        adapter = new CompleteOrderListAdapter(getContext(), mDataList);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onRefresh() {
        initNetData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!(getActivity() instanceof OrderPublicActivity)) {
            return;
        }
        OverseaFinishOrderDTO.InfoArrayObject item = (OverseaFinishOrderDTO.InfoArrayObject) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putString("webordernum", item.getWebordernum());
        ShippingOrderDetailFragment fragment = new ShippingOrderDetailFragment();
        fragment.setArguments(bundle);
        ((OrderPublicActivity) getActivity()).setToStartFragment(fragment, ShippingOrderDetailFragment.TAG);
    }
}
