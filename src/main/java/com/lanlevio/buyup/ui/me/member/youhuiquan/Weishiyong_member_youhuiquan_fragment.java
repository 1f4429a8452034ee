/*
 * Shows the user's coupons for one state. The state comes from getCouponState, so the used and
 * expired pages only override that method. load() always reports success and initNetData calls
 * show() before requesting, so the list page appears at once and is filled when the reply arrives.
 * Failures are reported with toasts and leave the list as it was.
 */
package com.lanlevio.buyup.ui.me.member.youhuiquan;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.Member_youhuiquanInfo;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.net.UnknownHostException;
import java.util.ArrayList;

import rx.Observer;

/**
 * 我的优惠券-未使用；已使用、已过期两页只换 couponstate
 */
public class Weishiyong_member_youhuiquan_fragment extends LoadingBaseFragment {
    /**
     * Created in createLoadedView, and replaced with the server list on each successful reply.
     */
    private YouhuiquanRecyAdapter adapter;

    /**
     * 优惠券状态：0 未使用、1 已使用、2 已过期
     */
    protected String getCouponState() {
        // This page sends state "0" to getDiscountCouponList.
        return "0";
    }

    @Override
    protected LoadingPager.LoadResult load() {
        return LoadingPager.LoadResult.SUCCEED;
    }

    @Override
    protected void initNetData() {
        // Showing first does not wait on the request, since load() reports success without any
        // data.
        show();
        getDiscountCouponList();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_member_youhuiquan, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fragment_member_youhuiquan_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new YouhuiquanRecyAdapter(new ArrayList<Member_youhuiquanInfo.YouhuiquanInfoList>());
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void getDiscountCouponList() {
        new NetDataLoader(getContext()).getDiscountCouponList(getCouponState())
                .subscribe(new Observer<Member_youhuiquanInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // No toast is shown once the fragment is no longer attached to an
                        // activity.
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
                    public void onNext(Member_youhuiquanInfo result) {
                        // A detached fragment has no context to build the empty view, so the reply
                        // is dropped.
                        if (getContext() == null) {
                            return;
                        }
                        // On success "1" with non-null info, the list is replaced and the empty
                        // view is attached; any other reply only toasts its message.
                        if ("1".equals(result.getSuccess()) && result.getInfo() != null) {
                            adapter.setNewData(result.getInfo());
                            // 回复后才设空视图，加载中不显示"暂无"
                            TextView emptyView = new TextView(getContext());
                            emptyView.setGravity(Gravity.CENTER);
                            // Adds 48 px of padding above and below the centered no-coupon text.
                            emptyView.setPadding(0, 48, 0, 48);
                            emptyView.setText(R.string.account_label_no_coupon);
                            adapter.setEmptyView(emptyView);
                        } else if (result.getMsg() != null && getActivity() != null) {
                            Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
