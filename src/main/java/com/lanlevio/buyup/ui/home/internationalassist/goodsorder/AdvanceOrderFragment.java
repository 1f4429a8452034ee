package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.OverseaAdvanceOrderDTO;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 國際集運-預先集運訂單（加载页）：在订单页里时点订单打开預先集運明细
 */
public class AdvanceOrderFragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshWidget;
    private ArrayAdapter<OverseaAdvanceOrderDTO.InfoArrayObject> adapter;
    private List<OverseaAdvanceOrderDTO.InfoArrayObject> mDataList;

    @Override
    protected LoadingPager.LoadResult load() {
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        new NetDataLoader(UIUtils.getContext())
                .getAdvanceOrderListForGlobal()
                .subscribe(new Observer<OverseaAdvanceOrderDTO>() {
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
                    public void onNext(OverseaAdvanceOrderDTO dto) {
                        mDataList = dto.getInfo() == null ? new ArrayList<OverseaAdvanceOrderDTO.InfoArrayObject>() : dto.getInfo();
                        if (mSwipeRefreshWidget != null) {
                            mSwipeRefreshWidget.setRefreshing(false);
                        }
                        if (adapter != null) {
                            adapter.clear();
                            adapter.addAll(mDataList);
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
        // 两行：托运类型与状态 / 订单号、提交日期与件数
        adapter = new ArrayAdapter<OverseaAdvanceOrderDTO.InfoArrayObject>(getContext(),
                android.R.layout.simple_list_item_2, android.R.id.text1, new ArrayList<>(mDataList)) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                OverseaAdvanceOrderDTO.InfoArrayObject item = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(item.getExptype() + "    " + item.getWeborderstate());
                ((TextView) row.findViewById(android.R.id.text2)).setText(item.getWebordernum() + "    "
                        + item.getSubmittime() + "    " + item.getTqty() + " 件");
                return row;
            }
        };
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
        OverseaAdvanceOrderDTO.InfoArrayObject item = (OverseaAdvanceOrderDTO.InfoArrayObject) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putString("webordernum", item.getWebordernum());
        ShippingOrderDetailForAdvanceFragment fragment = new ShippingOrderDetailForAdvanceFragment();
        fragment.setArguments(bundle);
        ((OrderPublicActivity) getActivity()).setToStartFragment(fragment, ShippingOrderDetailForAdvanceFragment.TAG);
    }
}
