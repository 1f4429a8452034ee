/*
 * Shows a vertical list of provinces loaded from the network and, when one is tapped, opens
 * ChineseExpressSelectFragment with that province's name. The loaded view is built in
 * createLoadedView, then initNetData stores the host MergePublicActivity, sets its title and
 * starts the first fetch; pull-to-refresh runs the same fetch again. Each fetch turns the refresh
 * spinner on, and both the error path and the result path turn it off. The stored activity is
 * shared by the loader, the toasts and the navigation, so initNetData has to run before any item
 * click.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tochina;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetProvinceListResult;
import com.lanlevio.buyup.rxretrofit.result.ProvinceEntity;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.MergePublicActivity;

import java.net.UnknownHostException;
import java.util.ArrayList;

import rx.Observer;

public class ProvinceSelectFragment extends LoadingBaseFragment implements
        BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Host activity, assigned in initNetData and used as the Context for the loader and toasts and
     * for switching fragments; it stays null until initNetData runs.
     */
    private MergePublicActivity mergePublicActivity;

    @Override
    protected LoadingPager.LoadResult load() {
        // Reports success unconditionally, so nothing is loaded here; the province list arrives
        // later through getProvinceList.
        return LoadingPager.LoadResult.SUCCEED;
    }


    @Override
    protected void initNetData() {
        show();
        // The cast only succeeds when the host is a MergePublicActivity; any other host throws
        // ClassCastException here.
        mergePublicActivity = (MergePublicActivity) getActivity();
        mergePublicActivity.setMainTitle("合併貨物(退貨)-省份選擇(2)");

        // getProvinceList uses swipeRefreshLayout, so this call relies on createLoadedView having
        // already assigned it.
        getProvinceList();
    }

    private RecyclerView provinceRecyclerView;
    private ProvinceAdapter provinceAdapter;

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        // The layout is inflated without a parent, so its root gets no layout params from a
        // container.
        View layoutView = inflater.inflate(R.layout.fragment_province_select, null);

        swipeRefreshLayout = layoutView.findViewById(R.id.fragment_province_select_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        provinceRecyclerView = layoutView.findViewById(R.id.fragment_province_select_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        provinceRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list; responseProvinceList later swaps in the server
        // data with setNewData.
        provinceAdapter = new ProvinceAdapter(new ArrayList<ProvinceEntity>());
        provinceAdapter.setOnItemClickListener(this);
        provinceRecyclerView.setAdapter(provinceAdapter);
        return layoutView;
    }

    /**
     * 獲取省份列表
     */
    private void getProvinceList() {
        // The spinner is turned on even for the first load that is not started by a pull, so the
        // user sees progress until onError or responseProvinceList clears it.
        swipeRefreshLayout.setRefreshing(true);
        // Each request builds its own loader bound to the host activity.
        NetDataLoader netDataLoader  = new NetDataLoader(mergePublicActivity);
        netDataLoader.getProvinceList()
                .subscribe(new Observer<GetProvinceListResult>() {
            // Nothing is needed on completion because onNext has already stopped the spinner and
            // filled the list.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A missing host gets a fixed no-network message, other errors show their own
                // message, and an error with a null message shows no toast but is still logged and
                // still stops the spinner.
                if (e instanceof UnknownHostException) {
                    Toast.makeText(mergePublicActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                } else if (e.getMessage() != null) {
                    Toast.makeText(mergePublicActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onNext(GetProvinceListResult getProvinceListResult) {
                responseProvinceList(getProvinceListResult);
            }
        });

    }

    /**
     * 網絡返回省份結果
     * @param getProvinceListResult getProvinceListResult
     */
    private void responseProvinceList(GetProvinceListResult getProvinceListResult) {
        // The spinner is stopped before the data check, so a result without info still ends the
        // refresh.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A null info keeps the list that is already shown, while an empty list replaces it with
        // nothing.
        if (getProvinceListResult.getInfo() != null) {
            provinceAdapter.setNewData(getProvinceListResult.getInfo());
        }

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter passed in, so position indexes the data last set with
        // setNewData.
        ProvinceEntity provinceEntity = (ProvinceEntity) adapter.getItem(position);
        String provinceName = provinceEntity.getProvince();
        ChineseExpressSelectFragment chineseExpressSelectFragment = new ChineseExpressSelectFragment();
        Bundle bundle = new Bundle();
        // The province name is the only value handed on, under the key "province".
        bundle.putString("province", provinceName);
        chineseExpressSelectFragment.setArguments(bundle);
        // Navigation goes through the host activity, with the target class's simple name as the
        // tag.
        mergePublicActivity.setToStartFragment(chineseExpressSelectFragment, ChineseExpressSelectFragment.class.getSimpleName());
    }

    @Override
    public void onRefresh() {
        // Every pull starts a new request with a new loader; an earlier request that has not
        // finished is not cancelled.
        getProvinceList();
    }
}
