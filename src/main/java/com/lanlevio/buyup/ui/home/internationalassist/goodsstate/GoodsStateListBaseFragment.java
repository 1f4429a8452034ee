/*
 * Shared pull-to-refresh list page for the shipment-status tabs. Subclasses give the layout and
 * view ids, the request (loadExpress), how to take rows from a reply (infoOf), and the adapter.
 * initNetData and onRefresh both run getExpress. It refills mDataList in place, resets and shows
 * the loading page, and notifies the adapter. load() reports the page state by passing mDataList
 * to check.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsstate;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;

/**
 * 国际物流状态页卡（海外仓未签收、已签收的货件）的公用部份：可下拉刷新的加载页；子类提供布局、请求和适配器
 */
public abstract class GoodsStateListBaseFragment<D, T> extends LoadingBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Resource ids from the subclass constructor, fixed for the fragment's life.
     */
    private final int layoutId, swipeRefreshId, listViewId;
    /**
     * Null until the first successful reply; after that, the same list object is cleared and
     * refilled, so adapters can hold onto it.
     */
    protected List<T> mDataList;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Kept so it can be notified after each refill; null until createLoadedView runs.
     */
    private BaseAdapter adapter;

    GoodsStateListBaseFragment(int layoutId, int swipeRefreshId, int listViewId) {
        this.layoutId = layoutId;
        this.swipeRefreshId = swipeRefreshId;
        this.listViewId = listViewId;
    }

    protected abstract Observable<D> loadExpress(NetDataLoader netDataLoader);

    protected abstract List<T> infoOf(D result);

    /** 列表的适配器，显示 mDataList */
    protected abstract BaseAdapter createAdapter();

    @Override
    protected LoadingPager.LoadResult load() {
        // Before any reply mDataList is null, and an error leaves it that way.
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        getExpress();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        // Inflated with no parent, using the ids passed to the constructor.
        View view = inflater.inflate(layoutId, null);
        swipeRefreshLayout = view.findViewById(swipeRefreshId);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);
        ListView listView = view.findViewById(listViewId);
        // createAdapter is called here, so subclasses see mDataList as it stands when the loaded
        // view is built.
        adapter = createAdapter();
        listView.setAdapter(adapter);
        return view;
    }

    private void getExpress() {
        loadExpress(new NetDataLoader(getContext())).subscribe(new Observer<D>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // These null checks cover replies that arrive before createLoadedView has built
                // the views.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // show() runs on failure too, with mDataList left unchanged.
                show();
                Toast.makeText(getContext(), e instanceof UnknownHostException ? "無網絡連接" : e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(D result) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // 列表对象不变，适配器持有的就是它
                if (mDataList == null) {
                    mDataList = new ArrayList<>();
                }
                mDataList.clear();
                // A null row list from the server leaves mDataList empty rather than null.
                if (infoOf(result) != null) {
                    mDataList.addAll(infoOf(result));
                }
                // The loading page is reset only if it already exists; show() then runs with the
                // refilled list.
                if (mContentView != null) {
                    mContentView.reset();
                }
                show();
                // Notified last, once the list already holds the new rows.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the first request; the spinner is turned off in both onNext and
        // onError.
        getExpress();
    }
}
