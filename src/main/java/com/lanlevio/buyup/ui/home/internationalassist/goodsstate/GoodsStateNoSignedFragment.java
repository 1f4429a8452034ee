package com.lanlevio.buyup.ui.home.internationalassist.goodsstate;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 国际物流状态页卡：海外仓未签收的货件，可下拉刷新
 */
public class GoodsStateNoSignedFragment extends LoadingBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private List<GoodsStateForInternationalNoSigned.InfoArrayObject> mDataList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NoRepertoryGoodsStateForInternationalAdapter adapter;

    @Override
    protected LoadingPager.LoadResult load() {
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        getNoSignedExpress();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_claim, null);
        swipeRefreshLayout = view.findViewById(R.id.fragment_claim_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);
        ListView listView = view.findViewById(R.id.fragment_claim_list_view);
        adapter = new NoRepertoryGoodsStateForInternationalAdapter(getContext(), mDataList);
        listView.setAdapter(adapter);
        return view;
    }

    private void getNoSignedExpress() {
        new NetDataLoader(getContext()).getNoSignedExpressForInternational().subscribe(new Observer<GoodsStateForInternationalNoSigned>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                show();
                Toast.makeText(getContext(), e instanceof UnknownHostException ? "無網絡連接" : e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GoodsStateForInternationalNoSigned result) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // 列表对象不变，适配器持有的就是它
                if (mDataList == null) {
                    mDataList = new ArrayList<>();
                }
                mDataList.clear();
                if (result.getInfo() != null) {
                    mDataList.addAll(result.getInfo());
                }
                if (mContentView != null) {
                    mContentView.reset();
                }
                show();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        getNoSignedExpress();
    }
}
