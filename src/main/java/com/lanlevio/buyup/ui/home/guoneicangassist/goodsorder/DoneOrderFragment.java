/*
 * Shows the signed-in user's finished orders in a swipe-refreshable list and opens an order's
 * detail screen on tap. initNetData starts netData with the first-load request code. OkHttpUtil
 * reports back through getResultDataOk, which parses the JSON into order_finshData. It then calls
 * nextActionOk, which copies the info list into mDataList and builds an OrderDataAdapter. A
 * pull-down calls onRefresh, which repeats the request with the refresh code; its result replaces
 * the adapter and posts mRefreshDone to stop the spinner. order_finshData, mDataList and orderAd
 * are state shared by these callbacks, so parsing must finish before nextActionOk reads them.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.db.UserDao;
import com.lanlevio.buyup.domain.Order_finshData;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * 訂單2-已完成訂單
 */
public class DoneOrderFragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener,
        OkDataCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The two request codes pick the branch in both result callbacks: 201 builds the list for the
     * first time, while 202 is a pull-down refresh that only swaps data into an existing adapter.
     */
    private static final int REQUEST_ORDERPAY = 201; // 請求數據碼
    private static final int REQUEST_RESH_ORDERPAY = 202; // 刷新請求數據碼

    private SwipeRefreshLayout mSwipeRefreshWidget;
    private ListView mListView;
    /**
     * Null until a successful response with a non-null info list arrives; load() and mRefreshDone
     * judge the page state by passing it to check.
     */
    private ArrayList<Order_finshData.Order_finshDataItem> mDataList;
    private Order_finshData order_finshData;
    private OrderDataAdapter orderAd;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; it is used only for mRefreshDone.
     */
    private Handler mHandler = new Handler();

    @Override
    protected LoadingPager.LoadResult load() {
        // Reports the loading state from whatever mDataList holds at call time, so before any
        // response it checks null.
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        netData(REQUEST_ORDERPAY);
    }

    /**
     * nub is the request code that comes back unchanged into both callbacks. username is the
     * stored user's name field and md5code the static UserDao.userMd5, so a user must already be
     * stored when this runs.
     */
    private void netData(int nub) {
        HashMap<String, String> parems = new HashMap<>();
        UserDao userDao = new UserDao(UIUtils.getContext());
        String memberId = userDao.getFenUserInfo().name;
        parems.put("username", memberId);
        parems.put("md5code", UserDao.userMd5);
        OkHttpUtil.getInstance().getPostSyc("https://api.shopmart.example/order_finish.ashx", parems, this,
                getActivity(), nub, "json", false);
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.goods_ordered_fragment, null);

        mListView = (ListView) view.findViewById(R.id.googs_ordered_fragment_list);
        // Taps go to onItemClick and the swipe widget's pull-down goes to onRefresh.
        mListView.setOnItemClickListener(this);
        mSwipeRefreshWidget = (SwipeRefreshLayout) view.findViewById(R.id.googs_ordered_swipe_refresh_widget);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        mSwipeRefreshWidget.setColorSchemeColors(Color.BLUE, Color.RED);
        return view;
    }

    /**
     * ListView  onclick
     *
     * @param parent   item所在的ListView
     * @param view     被點擊的item上的view
     * @param position item在listView上的位置
     * @param id       id號
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition returns the adapter's getItem, which is the element of mDataList at
        // this position.
        Order_finshData.Order_finshDataItem data = (Order_finshData.Order_finshDataItem) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putString("webordernum", data.getWebordernum());
        // The detail screen receives the tapped order's number and a fixed ordertype of "ordered".
        bundle.putString("ordertype", "ordered");

        OrderCustomerDetailFragment ordered_customerFragment = new OrderCustomerDetailFragment();
        ordered_customerFragment.setArguments(bundle);

        // The cast requires the host activity to be OrderPublicActivity, which swaps in the detail
        // fragment under the given tag.
        OrderPublicActivity orderPublicAc = (OrderPublicActivity) getActivity();
        orderPublicAc.setToStartFragment(ordered_customerFragment, "noOrder_customerfragment");
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject result, String typeOkHttp) {
        // Returns 1 when the "success" field parses to 1 and -1 otherwise. A missing or
        // non-numeric field throws inside the try and also ends at -1. The return value becomes
        // resultCode in nextActionOk.
        try {
            int success = Integer.valueOf(result.getString("success"));
            if (success == 1) {
                Gson gson = new Gson();
                // Both codes parse the same way, and only the first request also logs the raw
                // JSON. An unknown code still returns 1 and leaves order_finshData unchanged.
                switch (requestCode) {
                    case REQUEST_ORDERPAY:
                        order_finshData = gson.fromJson(result.toString(), Order_finshData.class);
                        LogUtils.i(result.toString());
                        break;
                    case REQUEST_RESH_ORDERPAY:
                        order_finshData = gson.fromJson(result.toString(), Order_finshData.class);
                        break;
                    default:
                        break;
                }

                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getResultDataOk(int requestCode, Element element, String typeOkHttp) {
        // XML responses are not used by this screen.
        return 0;
    }

    @Override
    public void nextActionOk(int requestCode, int resultCode) {
        // Data is applied only when getResultDataOk returned 1, which means order_finshData was
        // just parsed from this response.
        if (1 == resultCode) {
            switch (requestCode) {
                case REQUEST_ORDERPAY:
                    if (order_finshData.getInfo() != null) {// 判斷后台有無數據
                        // The cast relies on Gson filling List fields with an ArrayList.
                        mDataList = (ArrayList<Order_finshData.Order_finshDataItem>) order_finshData.getInfo();
                        show();
                        orderAd = new OrderDataAdapter(mDataList);
                        mListView.setAdapter(orderAd);
                    }

                    break;
                case REQUEST_RESH_ORDERPAY:
                    if (order_finshData.getInfo() != null) {// 判斷后台有無數據
                        mDataList = (ArrayList<Order_finshData.Order_finshDataItem>) order_finshData.getInfo();
                        LogUtils.i("下拉刷新回來");

                        // A refresh rebuilds the adapter only when the first load already made
                        // one; otherwise the new mDataList is kept but not displayed.
                        if (orderAd != null) {
                            orderAd = null;
                            orderAd = new OrderDataAdapter(mDataList);
                            mListView.setAdapter(orderAd);
                        }

                    }
                    break;
            }
        }
        // Every refresh response, failed or not, stops the spinner through mRefreshDone. Removing
        // pending callbacks first keeps at most one queued, and the 0 ms delay runs it on the
        // handler's next loop pass. For the first request, a failure or a null info list still
        // calls show(); for example, resultCode -1 skips the switch and lands in the else branch.
        if (REQUEST_RESH_ORDERPAY == requestCode) {
            mHandler.removeCallbacks(mRefreshDone);
            mHandler.postDelayed(mRefreshDone, 0);
        } else if (REQUEST_ORDERPAY == requestCode && (1 != resultCode || order_finshData.getInfo() == null)) {
            show();
        }
    }

    /**
     * Binds a list of finished orders to rows. It keeps the list it was given, so when the
     * fragment's mDataList is replaced a new adapter is needed, as nextActionOk builds.
     */
    private class OrderDataAdapter extends BaseAdapter {

        private List<Order_finshData.Order_finshDataItem> mDataList;

        public OrderDataAdapter(List<Order_finshData.Order_finshDataItem> mDataList) {

            this.mDataList = mDataList;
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
            // Rows have no stable id, so the position serves as one.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is offered, and its TextViews are
            // cached in a ViewHolder tag; recycled rows get the holder back from getTag.
            if (null == convertView) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_goodsorderedpayonelist, parent, false);// 加載item
                holder = new ViewHolder();
                holder.tvExptype1 = (TextView) convertView.findViewById(R.id.item_ordered_onelist_exptype1);
                holder.tvWeborderstate = (TextView) convertView.findViewById(R.id.item_ordered_onelist_weborderstate);
                holder.tvWebordernum = (TextView) convertView.findViewById(R.id.item_ordered_onelist_webordernum);
                holder.tvDestination = (TextView) convertView.findViewById(R.id.item_ordered_onelist_destination);
                holder.tvRealtgw = (TextView) convertView.findViewById(R.id.item_ordered_onelist_realtgw);
                holder.tvPaymentmod = (TextView) convertView.findViewById(R.id.item_ordered_onelist_paymentmod);
                holder.tvTqty = (TextView) convertView.findViewById(R.id.item_ordered_onelist_tqty);
                holder.tvSubmittime = (TextView) convertView.findViewById(R.id.item_ordered_onelist_submittime);
                holder.tvPayment = (TextView) convertView.findViewById(R.id.item_ordered_onelist_payment);
                holder.tvBranchWarehouse = (TextView) convertView.findViewById(R.id.item_googsorderdpayonelist_TextView_Branch_Repository);
                convertView.setTag(holder);// 緩存View
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvExptype1.setText(mDataList.get(position).getExptype());
            holder.tvWeborderstate.setText(mDataList.get(position).getWeborderstate());
            holder.tvWebordernum.setText(mDataList.get(position).getWebordernum());
            holder.tvDestination.setText(mDataList.get(position).getDestination());
            // Weight and payment strings pass through StringUtils.holdString2f before the unit
            // string from resources is appended.
            holder.tvRealtgw.setText(StringUtils.holdString2f(mDataList.get(position).getTgw())
                    + getResources().getString(R.string.mo_kg));
            holder.tvTqty.setText(mDataList.get(position).getExpcount() + " 件");
            holder.tvSubmittime.setText(mDataList.get(position).getSubmittime());
            holder.tvPayment.setText(StringUtils.holdString2f(mDataList.get(position).getPayment())
                    + getResources().getString(R.string.mo_rmb));
            String paymentmethod = mDataList.get(position).getPaymentmethod();
            holder.tvPaymentmod.setText(paymentmethod);
            // When the payment method equals "到付", the payment is relabelled with the mo_hkd
            // string instead of mo_rmb, and the weight text is rewritten with the same value.
            // isEmpty runs first, so a null method never reaches equals.
            if (!StringUtils.isEmpty(paymentmethod) && paymentmethod.equals("到付")) {
                holder.tvRealtgw.setText(StringUtils.holdString2f(mDataList.get(position).getTgw())
                        + getResources().getString(R.string.mo_kg));
                holder.tvPayment.setText(StringUtils.holdString2f(mDataList.get(position).getPayment())
                        + getResources().getString(R.string.mo_hkd));
            }
            holder.tvBranchWarehouse.setText(mDataList.get(position).getWarehouse());
            return convertView;
        }

        private class ViewHolder {
            private TextView tvExptype1;
            private TextView tvWeborderstate;
            private TextView tvWebordernum;
            private TextView tvDestination;
            private TextView tvRealtgw;
            private TextView tvPaymentmod;
            private TextView tvTqty;
            private TextView tvSubmittime;
            private TextView tvPayment;
            private TextView tvBranchWarehouse;
        }
    }

    /**
     * 下拉刷新請求數據
     */
    private void refresh() {
        // Sends the same request as the first load, but the refresh code routes the result to the
        // refresh branch of nextActionOk.
        netData(REQUEST_RESH_ORDERPAY);
    }

    /**
     * Always stops the swipe spinner. Before that, when an adapter exists and check on mDataList
     * reports SUCCEED, it tells the adapter to redraw.
     */
    private final Runnable mRefreshDone = new Runnable() {
        public void run() {
            if (null != orderAd) {
                if (check(mDataList) == LoadingPager.LoadResult.SUCCEED) {
                    orderAd.notifyDataSetChanged();
                }
            }
            mSwipeRefreshWidget.setRefreshing(false);
        }
    };

    @Override
    public void closeRefresh() {
        // Runs on the main thread. If a pull-down is in progress it only stops the spinner;
        // otherwise it calls show() so the first load leaves its loading state. The network-error
        // toast appears in both cases.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {

                if (mSwipeRefreshWidget != null && mSwipeRefreshWidget.isRefreshing()) {
                    mSwipeRefreshWidget.setRefreshing(false);
                } else {
                    show();
                }

                UIUtils.showToastSafe("當前網絡出錯!", getActivity());
            }
        });
    }

    /**
     * swipe入口
     */
    @Override
    public void onRefresh() {
        refresh();
    }
}
