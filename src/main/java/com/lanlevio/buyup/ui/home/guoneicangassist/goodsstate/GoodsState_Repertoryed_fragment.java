/*
 * Swaps in a different list request, layout and adapter for the arrived-goods page while reusing
 * everything else from GoodsState_2NoRepertory_fragment. The parent owns swipeRefreshLayout,
 * listView and mDataList, which this class fills in from its own layout.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsstate;

import android.view.LayoutInflater;
import android.view.View;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.GoodsState;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.util.List;

import rx.Observable;

/**
 * 货物状态页卡：国内仓已到仓货件（GoodsState_repertory_fragmetfactorty 的第 1 页），
 * 与未到仓页卡相同，只是列表请求与列表项不同（显示存放期限，侧滑菜单多照片）
 */
public class GoodsState_Repertoryed_fragment extends GoodsState_2NoRepertory_fragment {
    private SignedExpressAdapter signedExpressAdapter;

    @Override
    protected Observable<GoodsState> requestExpressList(NetDataLoader netDataLoader) {
        // Only the data source differs from the parent: this page asks for signed express items.
        return netDataLoader.getSignedExpress();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_signed, null);
        swipeRefreshLayout = view.findViewById(R.id.fragment_signed_swipe_refresh_layout);
        listView = view.findViewById(R.id.fragment_signed_list_view);
        // The adapter is built on the parent's mDataList and reports swipe-menu clicks back to
        // this fragment, so this fragment must implement that listener.
        signedExpressAdapter = new SignedExpressAdapter(getContext(), mDataList);
        signedExpressAdapter.setOnSwipeMenuItemClickListener(this);
        listView.setAdapter(signedExpressAdapter);
        // Runs after both views are bound from this layout.
        initRefreshLayout();
        return view;
    }

    @Override
    protected void setNewData(List<GoodsState.GoodsStateData> list) {
        // Replies go to this page's own adapter, not the parent's.
        signedExpressAdapter.setNewData(list);
    }
}
