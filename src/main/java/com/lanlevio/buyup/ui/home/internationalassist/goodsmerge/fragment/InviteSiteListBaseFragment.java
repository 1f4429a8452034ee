/*
 * A shared base for the merge flow's site-picking pages. P is the raw reply type and T is the row
 * type. Subclasses supply the title, the adapter, the request (loadSites), and how rows are pulled
 * from a reply (infoOf); they also fill tvArea1 and tvArea2 and must implement onItemClick. The
 * view is built only under MergePublicInternationalActivity; onViewCreated then wires the list and
 * refresh and loads once. siteSubscription holds at most one live request, and it is cancelled
 * before each reload and when the view is destroyed.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.OverseaMerge1SendData;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.MergePublicInternationalActivity;
import com.lanlevio.buyup.utils.FormatUtil;

import java.math.BigDecimal;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 國際輔助-合併貨物(海外倉)选站点（合作门市、暂存智能柜、派送快递）的公用部份：与智能柜选点共用布局，
 * 上面两行（区域）由子类填写；列表可下拉刷新，没有站点时显示空页面；选中后按预先/正式集运进入下一步
 */
public abstract class InviteSiteListBaseFragment<P, T> extends Fragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Set as the activity's title every time the view is created.
     */
    private final String title;
    protected MergePublicInternationalActivity mergePublicInternationalActivity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    protected TextView tvArea1, tvArea2;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * The current site request, kept so that a refresh or view teardown can cancel it.
     */
    private Subscription siteSubscription;

    /**
     * Package-private, so only subclasses in this package can call it.
     */
    InviteSiteListBaseFragment(String title) {
        this.title = title;
    }

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    /** 按合并包裹的重量、长度读取站点 */
    protected abstract Observable<P> loadSites(NetDataLoader netDataLoader, OverseaMerge1SendData overseaMerge1SendData);

    protected abstract List<T> infoOf(P pojo);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentActivity activity = getActivity();
        // Under any other host activity the view stays null, and onViewCreated is not called for a
        // null view.
        View view = null;
        if (activity instanceof MergePublicInternationalActivity) {
            mergePublicInternationalActivity = (MergePublicInternationalActivity) activity;
            mergePublicInternationalActivity.setMainTitle(title);
            // The layout is shared with the storage-cabinet site page.
            view = inflater.inflate(R.layout.fragment_invite_site_of_storage_cabinet, null);
            tvArea1 = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_select_area);
            tvArea2 = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_secondary_area);
            swipeRefreshLayout = view.findViewById(R.id.fragment_invite_site_of_storage_swipe_refresh);
            recyclerView = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_recycler_view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wiring happens here, so it runs only when onCreateView returned a view.
        recyclerView.setLayoutManager(new LinearLayoutManager(mergePublicInternationalActivity, LinearLayoutManager.VERTICAL, false));
        adapter = createAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSiteList();
            }
        });
        // The first load starts as soon as the list is ready.
        getSiteList();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops a late reply from reaching the adapter and the spinner after the view
        // is gone.
        if (siteSubscription != null) {
            siteSubscription.unsubscribe();
            siteSubscription = null;
        }
        super.onDestroyView();
    }

    private void getSiteList() {
        swipeRefreshLayout.setRefreshing(true);
        // Dropping the previous request keeps an older reply from overwriting a newer one.
        if (siteSubscription != null) {
            siteSubscription.unsubscribe();
        }
        siteSubscription = loadSites(new NetDataLoader(getContext()), mergePublicInternationalActivity.getOverseaMerge1SendData())
                .subscribe(new Subscriber<P>() {
                    @Override
                    public void onCompleted() {
                        // The spinner stops on completion or on error; onNext leaves it running.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(mergePublicInternationalActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mergePublicInternationalActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(P pojo) {
                        List<T> infoArrayObjectList = infoOf(pojo);
                        // A null or empty list clears the rows and shows an empty view with
                        // "暫時無內容".
                        if (infoArrayObjectList != null && infoArrayObjectList.size() > 0) {
                            adapter.setNewData(infoArrayObjectList);
                        } else {
                            adapter.setNewData(new ArrayList<T>());
                            // A new empty view is inflated on each empty reply.
                            View inflate = getLayoutInflater().inflate(R.layout.empty_view, null);
                            TextView tvDescription = inflate.findViewById(R.id.empty_view_tv_description);
                            tvDescription.setText("暫時無內容");
                            adapter.setEmptyView(inflate);
                        }
                    }
                });
    }

    /**
     * 选中站点后的下一步：预先集运进入 advanceFragment，正式集运先看费用明细
     */
    protected void startNextStep(Bundle bundle, Fragment advanceFragment, String advanceTag) {
        // The option must equal the exact text 預先集運. Any other value, including null, goes to the
        // charge-detail page, and both branches receive the same bundle.
        if ("預先集運".equals(mergePublicInternationalActivity.getOptionAdvanceOrFormalShipping())) {
            advanceFragment.setArguments(bundle);
            mergePublicInternationalActivity.setToStartFragment(advanceFragment, advanceTag);
        } else {
            ChargeDetailStatementFragment chargeDetailStatementFragment = new ChargeDetailStatementFragment();
            chargeDetailStatementFragment.setArguments(bundle);
            mergePublicInternationalActivity.setToStartFragment(chargeDetailStatementFragment, ChargeDetailStatementFragment.TAG);
        }
    }

    /**
     * 一行中的费用：大于0才显示
     */
    static void setCharge(BaseViewHolder helper, int layoutId, int valueId, String charge, String unit) {
        // For example, charge " 8 " with unit " HKD" shows "8 HKD". "0.00" and non-numbers hide
        // the row, and a null unit adds nothing.
        boolean isShow = FormatUtil.isNumber(charge) && new BigDecimal(charge.trim()).compareTo(BigDecimal.ZERO) > 0;
        // setGone(id, false) hides the whole layout, and true shows it.
        helper.setGone(layoutId, isShow);
        if (isShow) {
            helper.setText(valueId, charge.trim() + (unit == null ? "" : unit));
        }
    }
}
