/*
 * Shared base for the merge-flow list pages, where subclasses supply how the list is loaded and
 * what is done with the result. A subclass assigns mergePublicActivity and then calls initList.
 * initList wires the list and its listeners and starts the first load, and each pull-to-refresh
 * runs the load again. getData subscribes to loadData, stops the spinner and passes each result to
 * responseData. showDetail sends child-view taps either to a detail page or to a charge dialog.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.domain.ServiceEconomicEntityResult;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.ui.normalpublic.ChargeDetailDialogFragment;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity;

import java.net.UnknownHostException;

import rx.Observable;
import rx.Observer;

/**
 * 合併貨物(香港)選快遞、選備用智能櫃的公用部份：可下拉刷新的清單，讀取清單，
 * 點問號看服務詳細介紹，點預付/到付看費用明細
 */
public abstract class ServiceSelectedBaseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Subclasses must assign it before initList, because the layout manager and each NetDataLoader
     * are built from it.
     */
    protected MergePublicActivity mergePublicActivity;
    /**
     * Null until initList runs; stopRefreshing checks for that.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /** 按合併後的重量、長度讀取清單 */
    protected abstract Observable<ServiceEconomicEntityResult> loadData(NetDataLoader netDataLoader);

    /** 清單已讀到（下拉刷新已停止） */
    protected abstract void responseData(ServiceEconomicEntityResult result);

    /**
     * 下拉刷新與清單，然後讀取
     */
    protected void initList(View view, int swipeRefreshLayoutId, int recyclerViewId, BaseQuickAdapter adapter) {
        swipeRefreshLayout = view.findViewById(swipeRefreshLayoutId);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = view.findViewById(recyclerViewId);
        recyclerView.setLayoutManager(new LinearLayoutManager(mergePublicActivity, LinearLayoutManager.VERTICAL, false));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        getData();
    }

    /**
     * Each call makes a new NetDataLoader and subscription and keeps neither, so every reply that
     * arrives reaches responseData.
     */
    private void getData() {
        swipeRefreshLayout.setRefreshing(true);
        loadData(new NetDataLoader(mergePublicActivity))
                .subscribe(new Observer<ServiceEconomicEntityResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        stopRefreshing();
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(mergePublicActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            // Any error other than UnknownHostException shows the exception's own
                            // message.
                            Toast.makeText(mergePublicActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(ServiceEconomicEntityResult result) {
                        // Stopped before responseData, which keeps the promise that the spinner is
                        // already off when the subclass gets the result.
                        stopRefreshing();
                        responseData(result);
                    }
                });
    }

    private void stopRefreshing() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * 點問號（questionViewId）打開服務詳細介紹（url 中的 xmlFile 一項），點預付（prepaidViewId）或到付看費用明細
     */
    protected void showDetail(View view, ServiceEconomicEntityResult.ServiceEconomicEntity entity, int questionViewId,
                              String url, int requestCode, int prepaidViewId) {
        // The detail page receives the merge flag, the url, the request code and the entity's
        // xmlfile.
        if (view.getId() == questionViewId) {
            Intent intent = new Intent(mergePublicActivity, NormalPublicForFragmentActivity.class);
            intent.putExtra("isFromMergeActivity", true);
            intent.putExtra("type", "来自合并货物的详细介绍信息");
            intent.putExtra("url", url);
            intent.putExtra("requestCode", requestCode);
            intent.putExtra("xmlFile", entity.getXmlfile());
            startActivity(intent);
        } else {
            //0预付，1到付
            int type = view.getId() == prepaidViewId ? 0 : 1;
            ChargeDetailDialogFragment chargeDetailDialogFragment = new ChargeDetailDialogFragment();
            // chargeDetailArguments builds the dialog's arguments from the entity and the type, as
            // SelfHelpSpotSelectedFragment does for its own charge views.
            chargeDetailDialogFragment.setArguments(FillInNameAndTelFragment.chargeDetailArguments(entity, type));
            chargeDetailDialogFragment.show(getFragmentManager());
        }
    }
}
