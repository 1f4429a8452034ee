/*
 * Shows the signed-in user's unfinished orders in a pull-to-refresh list, fetched by a POST
 * request that sends the stored user name and md5 code. Each request carries code 100 (initial
 * load) or 101 (refresh). getResultDataOk parses a successful JSON reply into orderData, and
 * nextActionOk, acting only when its decide argument is 1, either builds the adapter or refills
 * the shared mDataList in place. Refreshes come from the swipe gesture or from a local broadcast
 * named "refreshUndoneOrderData", and onResume reloads once a first load has succeeded. Tapping a
 * row opens the payment or detail fragment according to the order state.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.data.OrderData;
import com.lanlevio.buyup.db.UserDao;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * 订单未完成页面
 */
public class UndoneOrderFragment extends LoadingBaseFragment implements
        AdapterView.OnItemClickListener, OkDataCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null until createLoadedView runs, which is why mRefreshDone and closeRefresh check it before
     * stopping the spinner.
     */
    private SwipeRefreshLayout mSwipeRefreshWidget;

    /**
     * Set to true only when the first load builds the adapter; from then on every onResume resends
     * the code-100 request, which takes the refill branch of nextActionOk.
     */
    private boolean isNetHome = false;

    private ListView mListView;

    /**
     * The no-argument constructor binds this Handler to the looper of the thread that creates the
     * fragment; mRefreshDone is posted through it.
     */
    private Handler mHandler = new Handler();

    /**
     * Runs after a refresh reply: it stops the spinner in every case, but re-notifies the adapter
     * only when check reports SUCCEED for the current list.
     */
    private final Runnable mRefreshDone = new Runnable() {
        @Override
        public void run() {
            if (orderDataAdapter != null) {
                if (check(mDataList) == LoadingPager.LoadResult.SUCCEED) {
                    orderDataAdapter.notifyDataSetChanged();
                }
            }
            if (mSwipeRefreshWidget != null) {
                mSwipeRefreshWidget.setRefreshing(false);
            }
        }
    };

    /**
     * Stays null until a code-100 reply carries a non-null info list; nextActionOk uses its
     * presence to choose between building the list and refilling it.
     */
    private OrderDataAdapter orderDataAdapter;

    /**
     * Holds the most recent parsed reply; each successful parse replaces it, and nextActionOk
     * reads its info list.
     */
    private OrderData orderData;

    private static final int REQUEST_CODE_ORDER_PAY = 100;

    private static final int REQUEST_CODE_REFRESH_ORDER_PAY = 101;

    /**
     * After the first load this is the same list object the adapter holds, so later updates clear
     * and addAll into it rather than replacing it; that keeps the adapter's reference valid.
     */
    private ArrayList<OrderData.OrderPayItem> mDataList;

    @Override
    protected LoadingPager.LoadResult load() {
        // Reports the list's state to the loading pager; before the first load the list is still
        // null.
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        // The first fetch uses code 100, so its reply goes through the adapter-building branch.
        netData(REQUEST_CODE_ORDER_PAY);
    }

    /**
     * Builds the form parameters from a fresh UserDao on each call and passes requestCode through,
     * so the callbacks can tell an initial load from a refresh.
     */
    private void netData(int requestCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        UserDao userDao = new UserDao(UIUtils.getContext());
        params.put("username", userDao.getFenUserInfo().name);
        params.put("md5code", UserDao.userMd5);
        OkHttpUtil.getInstance().getPostSyc(
                "https://orders.example/order_nofinish.ashx", params, this, getActivity(),
                requestCode, "json", false);
    }

    /**
     * Sum of the refreshData extras received since the last reply. A request is sent only when the
     * sum reaches exactly 1, and getResultDataOk resets it to 0. For example, two broadcasts with
     * extra 1 before a reply give 1 (request sent), then 2 (no request). A broadcast without the
     * extra adds 0 and sends nothing.
     */
    private int refreshData = 0;

    private BroadcastReceiver mItemViewListClickReceiver;

    /**
     * Registers the local receiver for the whole life of the fragment; onDestroy removes it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager mBroadcastManager = LocalBroadcastManager
                .getInstance(getActivity());
        // 初始化接收器 可接收多种事件
        IntentFilter mIntentFilter = new IntentFilter();
        // 广播事件过滤id
        mIntentFilter.addAction("refreshUndoneOrderData");
        // 注册广播接收器，创建局部广播对象
        mItemViewListClickReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("debug", "Fragment之间收到了广播OK");
                int getRefreshData = intent.getIntExtra("refreshData", 0);
                refreshData += getRefreshData;
                Log.d("debug", "打印refreshData->" + refreshData);
                if (refreshData == 1) {
                    netData(REQUEST_CODE_REFRESH_ORDER_PAY);
                }
            }
        };
        // Registered on the activity's LocalBroadcastManager, so only broadcasts sent inside this
        // app through that manager reach it.
        mBroadcastManager.registerReceiver(mItemViewListClickReceiver,
                mIntentFilter);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("debug", "*********************onStart*********************");

    }

    /**
     * On the first resume isNetHome is still false, so the initial fetch comes from initNetData
     * rather than from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("debug", "*********************onResume*********************");
        if (isNetHome) {
            netData(REQUEST_CODE_ORDER_PAY);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("debug", "*********************onPause*********************");

    }

    // 可以感受到Fragment的生命周期。
    @Override
    public void onStop() {
        super.onStop();
        Log.d("debug", "*********************onStop*********************");
    }

    @Override
    public void onDestroy() {
        // Clearing the field after unregistering means a second pass through onDestroy cannot
        // unregister the same receiver twice.
        if (mItemViewListClickReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(mItemViewListClickReceiver);
            mItemViewListClickReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        // Inflated with no parent; the loading pager places the returned view.
        View loadedView = inflater.inflate(R.layout.goods_order_fragment, null);
        mListView = (ListView) loadedView
                .findViewById(R.id.googs_order_fragment_list);
        mListView.setOnItemClickListener(this);
        mSwipeRefreshWidget = (SwipeRefreshLayout) loadedView
                .findViewById(R.id.googs_order_swipe_refresh_widget);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        // Spinner colours are opaque blue then opaque red, given as ARGB ints.
        mSwipeRefreshWidget.setColorSchemeColors(0xff0000ff, 0xffff0000);

        return loadedView;
    }

    @Override
    public void onItemClick(AdapterView<?> patent, View v, int position, long id) {
        // The item comes from the list's adapter, so it is an element of mDataList.
        OrderData.OrderPayItem item = (OrderData.OrderPayItem) patent.getItemAtPosition(position);
        Bundle args = new Bundle();
        args.putString("webordernum", item.getWebordernum());
        // The cast assumes the host activity is OrderPublicActivity, which supplies
        // setToStartFragment.
        OrderPublicActivity activity = (OrderPublicActivity) getActivity();
        String order_status = item.getWeborderstate();
        // Unpaid ("未付款訂單") and problem ("問題訂單") orders open the payment screen; every other state
        // opens the detail screen. Both fragments receive only the order number.
        if (order_status.equals("未付款訂單") || order_status.equals("問題訂單")) {
            PaymentFragment paymentFragment = new PaymentFragment();
            paymentFragment.setArguments(args);
            activity.setToStartFragment(paymentFragment,
                    PaymentFragment.class.getSimpleName());
        } else {
            OrderCustomerDetailFragment detailFragment = new OrderCustomerDetailFragment();
            detailFragment.setArguments(args);
            activity.setToStartFragment(detailFragment,
                    OrderCustomerDetailFragment.class.getSimpleName());
        }
    }

    @Override
    public int getResultDataOk(int reqCode, JSONObject jsonObj, String msg) {
        // The counter is reset before parsing, so the next broadcast can start a new request even
        // if this reply fails.
        refreshData = 0;
        try {
            // The success flag is read as a string and parsed. A missing or non-numeric value
            // throws, the exception is caught, and the method returns -1.
            Integer success = Integer.valueOf(jsonObj.getString("success"));
            if (success == 1) {
                // Both codes parse the reply the same way; only the initial load also logs the raw
                // JSON.
                switch (reqCode) {
                case REQUEST_CODE_ORDER_PAY:
                    orderData = new Gson().fromJson(jsonObj.toString(),
                            OrderData.class);
                    LogUtils.i(jsonObj.toString());
                    break;
                case REQUEST_CODE_REFRESH_ORDER_PAY:
                    orderData = new Gson().fromJson(jsonObj.toString(),
                            OrderData.class);
                    break;
                }
                return 1;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getResultDataOk(int reqCode, Element xml, String msg) {
        return 0;
    }

    @Override
    public void nextActionOk(int reqCode, int decide) {
        if (1 == decide) {
            switch (reqCode) {
            case REQUEST_CODE_ORDER_PAY:
                // First-load branch: the parsed info list itself becomes mDataList, and show()
                // switches the pager to the loaded view before the adapter is attached.
                if (orderDataAdapter == null) {
                    if (orderData.getInfo() != null) {
                        isNetHome = true;
                        mDataList = (ArrayList<OrderData.OrderPayItem>) orderData.getInfo();
                        show();
                        orderDataAdapter = new OrderDataAdapter(mDataList);
                        mListView.setAdapter(orderDataAdapter);
                    }
                } else {
                    // Later code-100 replies, for example from onResume, copy the new items into
                    // the existing list and redraw it.
                    if (orderDataAdapter != null && orderData.getInfo() != null) {
                        mDataList.clear();
                        mDataList.addAll(orderData.getInfo());
                        orderDataAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case REQUEST_CODE_REFRESH_ORDER_PAY:
                // If a refresh reply arrives before any adapter exists, the list is left alone but
                // the spinner is still stopped. If info is null, neither happens on this path.
                if (orderData.getInfo() != null) {
                    if (orderDataAdapter != null) {
                        mDataList.clear();
                        mDataList.addAll(orderData.getInfo());
                        orderDataAdapter.notifyDataSetChanged();
                    }
                    // Removing any pending run first keeps at most one mRefreshDone queued. A
                    // delay of 0 still defers it until the current message finishes.
                    mHandler.removeCallbacks(mRefreshDone);
                    mHandler.postDelayed(mRefreshDone, 0);

                }
                break;
            }
        }

    }

    /**
     * Binds each OrderPayItem to a recycled row. It reads the list it was given, which is the
     * fragment's mDataList.
     */
    private class OrderDataAdapter extends BaseAdapter {

        private List<OrderData.OrderPayItem> mDataList;

        public OrderDataAdapter(List<OrderData.OrderPayItem> datas) {
            this.mDataList = datas;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id; ids are not stable across refills.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated and its views looked up only when there is no recycled view; a
            // recycled row reuses the holder stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.item_goodsnoorderpayonelist, parent, false);
                holder = new ViewHolder();
                holder.item_noorder_onelist_exptype1 = (TextView) convertView
                        .findViewById(R.id.item_noorder_onelist_exptype1);
                holder.item_noorder_onelist_weborderstate = (TextView) convertView
                        .findViewById(R.id.item_noorder_onelist_weborderstate);
                holder.item_noorder_onelist_webordernum = (TextView) convertView
                        .findViewById(R.id.item_noorder_onelist_webordernum);
                holder.item_noorder_onelist_destination = (TextView) convertView
                        .findViewById(R.id.item_noorder_onelist_destination);
                holder.item_noorder_onelist_realtgw = (TextView) convertView
                        .findViewById(R.id.item_noorder_onelist_realtgw);
                holder.item_noorder_onelist_tqty = (TextView) convertView
                        .findViewById(R.id.item_noorder_onelist_tqty);
                holder.item_noorder_onelist_paymentmod = (TextView) convertView
                        .findViewById(R.id.item_noorder_onelist_paymentmod);
                holder.item_noorder_onelist_outexpressnum = (TextView) convertView
                        .findViewById(R.id.item_noorder_onelist_outexpressnum);
                holder.item_noorder_onelist_submittime = (TextView) convertView
                        .findViewById(R.id.item_noorder_onelist_submittime);
                holder.item_noorder_onelist_reasonofproblem = (TextView) convertView
                        .findViewById(R.id.item_noorder_onelist_reasonofproblem);
                holder.item_noorder_onelist_branchWarehouse = (TextView) convertView
                        .findViewById(R.id.item_googsnoorderpayonelist_TextView_Branch_Repository);
                holder.item_noorder_onelist_reasonofproblem_lin = (LinearLayout) convertView
                        .findViewById(R.id.item_noorder_onelist_reasonofproblem_lin);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            OrderData.OrderPayItem item = mDataList.get(position);
            holder.item_noorder_onelist_exptype1.setText(item.getExptype());
            holder.item_noorder_onelist_weborderstate.setText(item
                    .getWeborderstate());
            holder.item_noorder_onelist_webordernum.setText(item
                    .getWebordernum());
            // For destination "國際" (international), the row shows the item's country instead of
            // the destination text.
            String holdDestination = item.getDestination();
            if (!StringUtils.isEmpty(holdDestination)
                    && holdDestination.equals("國際")) {
                holder.item_noorder_onelist_destination.setText(item
                        .getCountry());
            } else {
                holder.item_noorder_onelist_destination
                        .setText(holdDestination);
            }
            // Weight and amount are formatted through holdString2f plus a unit string. By default
            // the amount uses the mo_rmb resource.
            holder.item_noorder_onelist_realtgw.setText(StringUtils
                    .holdString2f(item.getTgw()) + getResources().getString(R.string.mo_kg));

            holder.item_noorder_onelist_tqty.setText(item.getExpcount() + " 件");
            holder.item_noorder_onelist_outexpressnum.setText(StringUtils
                    .holdString2f(item.getPayment()) + getResources().getString(R.string.mo_rmb));
            holder.item_noorder_onelist_submittime.setText(item.getSubmittime());

            String hodlPaymentMod = item.getPaymentmethod();
            holder.item_noorder_onelist_paymentmod.setText(hodlPaymentMod);
            // For payment method "到付", the amount suffix switches to the mo_hkd resource. The
            // weight text is rewritten with the same value. Other rows always set both texts
            // beforehand, so a recycled row does not keep the mo_hkd suffix.
            if (!StringUtils.isEmpty(hodlPaymentMod)
                    && hodlPaymentMod.equals("到付")) {
                holder.item_noorder_onelist_realtgw.setText(StringUtils
                        .holdString2f(item.getTgw()) + getResources().getString(R.string.mo_kg));
                holder.item_noorder_onelist_outexpressnum.setText(StringUtils
                        .holdString2f(item.getPayment()) + getResources().getString(R.string.mo_hkd));
            }
            String preReason = item.getReasonofproblem();

            // Visibility is set on both branches because rows are recycled; otherwise a row
            // without a problem reason could keep a previous row's visible reason block.
            if (!StringUtils.isEmpty(preReason)) {
                holder.item_noorder_onelist_reasonofproblem_lin
                        .setVisibility(View.VISIBLE);
                holder.item_noorder_onelist_reasonofproblem.setText(preReason);
            } else {
                holder.item_noorder_onelist_reasonofproblem_lin
                        .setVisibility(View.GONE);
            }
            holder.item_noorder_onelist_branchWarehouse.setText(item
                    .getWarehouse());
            return convertView;
        }

        /**
         * Caches the row's views so getView does not call findViewById again for recycled rows.
         */
        private class ViewHolder {
            private TextView item_noorder_onelist_exptype1,
                    item_noorder_onelist_weborderstate,
                    item_noorder_onelist_webordernum,
                    item_noorder_onelist_destination,
                    item_noorder_onelist_realtgw, item_noorder_onelist_tqty,
                    item_noorder_onelist_paymentmod,
                    item_noorder_onelist_outexpressnum,
                    item_noorder_onelist_submittime,
                    item_noorder_onelist_reasonofproblem,
                    item_noorder_onelist_branchWarehouse;
            private LinearLayout item_noorder_onelist_reasonofproblem_lin;
        }
    }

    /**
     * Called on a network failure. It runs on the main thread, stops the spinner if a pull is in
     * progress, otherwise calls show() so the pager leaves its loading state, and then shows a
     * network-error toast.
     */
    @Override
    public void closeRefresh() {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshWidget != null
                        && mSwipeRefreshWidget.isRefreshing()) {
                    mSwipeRefreshWidget.setRefreshing(false);
                } else {
                    show();
                }
                UIUtils.showToastSafe("當前網絡出錯!", getActivity());
            }
        });
    }

    // 刷新
    private void refresh() {
        // Uses the refresh code, so the reply goes to the branch that also stops the spinner.
        netData(REQUEST_CODE_REFRESH_ORDER_PAY);
    }

    // 实现 OnRefreshListener 从而重写 onRefresh()方法.
    @Override
    public void onRefresh() {
        // Triggered by the swipe gesture set up in createLoadedView.
        refresh();
    }

}
