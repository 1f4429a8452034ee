/*
 * Supplies the shared logic for the international order lists as a loading page with
 * pull-to-refresh. A subclass supplies the layout ids through the constructor, plus the request,
 * the way to pull the orders out of a response, the adapter and the tap action. initNetData runs
 * the request, keeps the result in mDataList and gives it to the adapter if one exists.
 * createLoadedView builds the adapter from whatever mDataList holds at that time. showDetail lets
 * a subclass open a detail page, but only inside OrderPublicActivity.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;

/**
 * 國際集運訂單列表（未完成、已完成、預先集運）的公用部份：可下拉刷新的加载页；
 * 子类提供布局、读取列表的请求、适配器，以及点订单时做什么
 */
public abstract class OrderListBaseFragment<D, T, A extends ListAdapter> extends LoadingBaseFragment
        implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These ids are fixed per subclass through the constructor and used only in createLoadedView.
     */
    private final int layoutId, listViewId, swipeRefreshId;
    /**
     * This is null until createLoadedView runs. Response handlers check it before stopping the
     * spinner.
     */
    private SwipeRefreshLayout mSwipeRefreshWidget;
    protected A adapter;
    /**
     * This is null until the first successful response. After that it is never null, because a
     * null info list becomes an empty list.
     */
    protected List<T> mDataList;

    /**
     * The constructor is package-private, so only list fragments in this package can extend the
     * base.
     */
    OrderListBaseFragment(int layoutId, int listViewId, int swipeRefreshId) {
        this.layoutId = layoutId;
        this.listViewId = listViewId;
        this.swipeRefreshId = swipeRefreshId;
    }

    /** 读取订单列表的请求 */
    protected abstract Observable<D> loadOrders(NetDataLoader netDataLoader);

    /** 回复中的订单，可为 null */
    protected abstract List<T> infoOf(D dto);

    protected abstract A createAdapter(List<T> dataList);

    /** 新的订单交给已建立的适配器 */
    protected abstract void setNewData(List<T> dataList);

    protected abstract void onOrderClick(T item);

    @Override
    protected LoadingPager.LoadResult load() {
        // The page state is decided from the current list through the base loader's check.
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        // The application context is used for the request, not the fragment's activity.
        loadOrders(new NetDataLoader(UIUtils.getContext()))
                .subscribe(new Observer<D>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mSwipeRefreshWidget != null) {
                            mSwipeRefreshWidget.setRefreshing(false);
                        }
                        // show() runs after an error as well, so the page leaves its loading state
                        // even when nothing arrived.
                        show();
                        UIUtils.showToastSafe("當前網絡出錯!", getActivity());
                    }

                    @Override
                    public void onNext(D dto) {
                        List<T> info = infoOf(dto);
                        // A response with no orders becomes an empty list, so mDataList is never
                        // null once a response has arrived.
                        mDataList = info == null ? new ArrayList<T>() : info;
                        if (mSwipeRefreshWidget != null) {
                            mSwipeRefreshWidget.setRefreshing(false);
                        }
                        // With no adapter yet, the data waits in mDataList until createLoadedView
                        // builds the adapter from it.
                        if (adapter != null) {
                            setNewData(mDataList);
                        }
                        show();
                    }
                });
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(layoutId, null);
        ListView listView = view.findViewById(listViewId);
        listView.setOnItemClickListener(this);
        mSwipeRefreshWidget = view.findViewById(swipeRefreshId);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        mSwipeRefreshWidget.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        // The adapter is created once per view, from mDataList as it stands at that moment. Later
        // data goes through setNewData.
        adapter = createAdapter(mDataList);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reruns the same request. Its handlers turn the spinner off.
        initNetData();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object comes from the adapter's getItem, so the cast holds as long as the
        // adapter stores T items.
        onOrderClick((T) parent.getItemAtPosition(position));
    }

    /**
     * 在订单页（OrderPublicActivity）里时打开订单的明细页
     */
    protected void showDetail(Fragment fragment, String tag, String webordernum) {
        // Outside OrderPublicActivity the tap is ignored and no detail page opens.
        if (!(getActivity() instanceof OrderPublicActivity)) {
            return;
        }
        Bundle bundle = new Bundle();
        // Detail fragments read the order number from their arguments under the key webordernum.
        bundle.putString("webordernum", webordernum);
        fragment.setArguments(bundle);
        ((OrderPublicActivity) getActivity()).setToStartFragment(fragment, tag);
    }
}
