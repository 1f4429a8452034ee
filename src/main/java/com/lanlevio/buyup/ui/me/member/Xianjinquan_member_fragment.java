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
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.XianjinquanInfo;
import com.lanlevio.buyup.holder.XianJinQuanHolder;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetPointsAndCashCouponValueResult;
import com.lanlevio.buyup.utils.CacheUtils;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 会员中心-现金券：现金券余额、现金券记录（XianJinQuanHolder），下面是现金券说明（help_getcash.xml）
 */
public class Xianjinquan_member_fragment extends LoadingBaseFragment {
    private TextView tvCurrent;
    private TextView tvEmpty;
    private final List<XianjinquanInfo.XianjinquanInfoList> mDataList = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected LoadingPager.LoadResult load() {
        return LoadingPager.LoadResult.SUCCEED;
    }

    @Override
    protected void initNetData() {
        show();
        getCashValue();
        getCashCouponList();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_member_record_list, null);
        tvCurrent = (TextView) view.findViewById(R.id.fragment_member_record_list_current_tv);
        tvEmpty = (TextView) view.findViewById(R.id.fragment_member_record_list_empty_tv);
        TextView tvHelp = (TextView) view.findViewById(R.id.fragment_member_record_list_help_tv);
        tvHelp.setText(Jifen_member_fragment.readHelp(getContext(), "help_getcash.xml"));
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
            public View getView(int position, View convertView, ViewGroup parent) {
                XianJinQuanHolder holder = convertView == null ? new XianJinQuanHolder() : (XianJinQuanHolder) convertView.getTag();
                holder.setData(mDataList.get(position), position);
                return holder.getRootView();
            }
        };
        listView.setAdapter(adapter);
        return view;
    }

    /**
     * 现金券余额，同时缓存到 "xianjinquan"（退出登录时清除）
     */
    private void getCashValue() {
        new NetDataLoader(getContext()).getPointsAndCashCouponValue()
                .subscribe(new Observer<GetPointsAndCashCouponValueResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(GetPointsAndCashCouponValueResult result) {
                        if ("1".equals(result.getSuccess())) {
                            CacheUtils.putString(UIUtils.getContext(), "xianjinquan", result.getCurrent_cash());
                            tvCurrent.setText("現金券餘額：" + result.getCurrent_cash());
                        }
                    }
                });
    }

    private void getCashCouponList() {
        new NetDataLoader(getContext()).getCashCouponList()
                .subscribe(new Observer<XianjinquanInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (getActivity() == null) {
                            return;
                        }
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(getActivity(), "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(XianjinquanInfo xianjinquanInfo) {
                        mDataList.clear();
                        if ("1".equals(xianjinquanInfo.getSuccess()) && xianjinquanInfo.getInfo() != null) {
                            mDataList.addAll(xianjinquanInfo.getInfo());
                        } else if (xianjinquanInfo.getMsg() != null && getActivity() != null) {
                            Toast.makeText(getActivity(), xianjinquanInfo.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        adapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
