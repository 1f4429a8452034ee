/*
 * Shared base for member-center record pages: a subclass supplies the request, the list taken from
 * its reply, the current balance read from the points/cash-coupon result, and the row holder, and
 * this class wires them into one layout. D is the reply type and T is the row type. The layout
 * shows a labelled current value, a record list with an empty hint, and help text read from a
 * named file. initNetData requests the records, and each reply replaces the whole list.
 */
package com.lanlevio.buyup.ui.me.member;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.holder.BaseHolder;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.CommonResult;
import com.lanlevio.buyup.rxretrofit.result.GetPointsAndCashCouponValueResult;
import com.lanlevio.buyup.utils.CacheUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;

/**
 * 会员中心的记录页（积分、现金券）：当前值（同时缓存，退出登录时清除）、记录列表，下面是说明（启动时下载的 xml）
 */
public abstract class MemberRecordFragment<D extends CommonResult, T> extends MemberBaseFragment {
    /**
     * Name of the file passed to readHelp; cacheKey is where showValue stores the current value,
     * and label is the prefix shown before that value.
     */
    private final String helpFileName;
    private final String cacheKey;
    private final String label;
    private TextView tvCurrent;
    private TextView tvEmpty;
    /**
     * Backing list of the adapter; only onNext changes it, and it always clears the list first.
     */
    private final List<T> mDataList = new ArrayList<>();
    private BaseAdapter adapter;

    MemberRecordFragment(String helpFileName, String cacheKey, String label) {
        this.helpFileName = helpFileName;
        this.cacheKey = cacheKey;
        this.label = label;
    }

    /** 当前值：积分或现金券余额 */
    protected abstract String valueOf(GetPointsAndCashCouponValueResult result);

    protected abstract Observable<D> loadRecords(NetDataLoader netDataLoader);

    protected abstract List<T> infoOf(D result);

    /** 一行记录 */
    protected abstract BaseHolder<T> createHolder();

    @Override
    protected void initNetData() {
        super.initNetData();
        getRecordList();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_member_record_list, null);
        tvCurrent = (TextView) view.findViewById(R.id.fragment_member_record_list_current_tv);
        tvEmpty = (TextView) view.findViewById(R.id.fragment_member_record_list_empty_tv);
        TextView tvHelp = (TextView) view.findViewById(R.id.fragment_member_record_list_help_tv);
        tvHelp.setText(readHelp(getContext(), helpFileName));
        ListView listView = (ListView) view.findViewById(R.id.fragment_member_record_list_lv);
        adapter = new BaseAdapter() {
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
                return position;
            }

            @Override
            @SuppressWarnings("unchecked")
            public View getView(int position, View convertView, ViewGroup parent) {
                // A fresh holder is created when there is no view to reuse; otherwise the holder
                // is taken from the recycled view's tag. Either way it is then filled with the row
                // and its position.
                BaseHolder<T> holder = convertView == null ? createHolder() : (BaseHolder<T>) convertView.getTag();
                holder.setData(mDataList.get(position), position);
                return holder.getRootView();
            }
        };
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    protected void showValue(GetPointsAndCashCouponValueResult result) {
        // The value is cached under cacheKey and then shown after label, e.g. label "現金券餘額：" and
        // value "120" display as "現金券餘額：120".
        CacheUtils.putString(UIUtils.getContext(), cacheKey, valueOf(result));
        tvCurrent.setText(label + valueOf(result));
    }

    private void getRecordList() {
        loadRecords(new NetDataLoader(getContext()))
                .subscribe(new Observer<D>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showError(e);
                    }

                    @Override
                    public void onNext(D result) {
                        // Clearing first means a failed reply leaves the list empty rather than
                        // showing stale rows.
                        mDataList.clear();
                        // Rows are kept only when success is "1" and the list is non-null;
                        // otherwise the server message is toasted, if there is one and the
                        // fragment still has an activity.
                        if ("1".equals(result.getSuccess()) && infoOf(result) != null) {
                            mDataList.addAll(infoOf(result));
                        } else if (result.getMsg() != null && getActivity() != null) {
                            Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        adapter.notifyDataSetChanged();
                        // The empty hint follows the list, so it shows both for a successful empty
                        // reply and for a failed one.
                        tvEmpty.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
