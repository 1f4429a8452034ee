package com.lanlevio.buyup.ui.home.internationalassist.goodsstate;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.GoodsStateForInternational;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 国际物流状态页卡：海外仓已签收的货件，可下拉刷新
 */
public class GoodsStateSignedFragment extends LoadingBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private List<GoodsStateForInternational.GoodsStateDataForInternational> mDataList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SignedAdapter adapter;

    @Override
    protected LoadingPager.LoadResult load() {
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        getSignedExpress();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_signed, null);
        swipeRefreshLayout = view.findViewById(R.id.fragment_signed_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);
        ListView listView = view.findViewById(R.id.fragment_signed_list_view);
        adapter = new SignedAdapter();
        listView.setAdapter(adapter);
        return view;
    }

    private void getSignedExpress() {
        new NetDataLoader(getContext()).getSignedExpressForInternational().subscribe(new Observer<GoodsStateForInternational>() {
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
            public void onNext(GoodsStateForInternational result) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                mDataList = result.getInfo() == null ? new ArrayList<GoodsStateForInternational.GoodsStateDataForInternational>() : result.getInfo();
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
        getSignedExpress();
    }

    private class SignedAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_state_signed_international, parent, false);
            }
            GoodsStateForInternational.GoodsStateDataForInternational info = mDataList.get(position);
            ((TextView) convertView.findViewById(R.id.item_goods_state_signed_international_tv_warehouse)).setText(
                    getString(R.string.state_track_label_warehouse) + info.getWarehouse());
            ((TextView) convertView.findViewById(R.id.item_goods_state_signed_international_tv_express_number)).setText(info.getExpressnum());
            ((TextView) convertView.findViewById(R.id.item_goods_state_signed_international_tv_express_com)).setText(info.getExpresscom());
            ((TextView) convertView.findViewById(R.id.item_goods_state_signed_international_tv_goods_name)).setText(info.getGoodsname());
            ((TextView) convertView.findViewById(R.id.item_goods_state_signed_international_tv_weight)).setText(
                    getString(R.string.state_track_label_weight) + StringUtils.holdString2f(info.getFactualweight())
                            + getString(R.string.mo_kg));
            ((TextView) convertView.findViewById(R.id.item_goods_state_signed_international_tv_import_date)).setText(
                    getString(R.string.state_track_label_import_date) + info.getImportdate());
            return convertView;
        }
    }
}
