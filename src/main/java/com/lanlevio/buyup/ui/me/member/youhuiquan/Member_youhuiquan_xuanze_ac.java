/*
 * Lets the user pick a coupon while paying. It computes the amount still payable from two string
 * extras, then lists the unused coupons (state "0") from the server. On a tap it either rejects a
 * coupon worth more than that amount, or returns the coupon to the caller and finishes. The list
 * is attached empty and filled when the reply arrives.
 */
package com.lanlevio.buyup.ui.me.member.youhuiquan;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.domain.Member_youhuiquanInfo;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.math.BigDecimal;
import java.net.UnknownHostException;
import java.util.ArrayList;

import rx.Observer;

/**
 * 付款时选择优惠券：列出未使用的优惠券，选中一张以 extra "youhuiquan_coupu"、结果码 11 返回付款页。
 * extra "payment1" 为应付运费，"xjqNumerEd" 为已填的现金券抵扣金额；优惠券金额不能超过两者之差。
 */
public class Member_youhuiquan_xuanze_ac extends BaseMainActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Result code the paying screen receives, with the chosen coupon under "youhuiquan_coupu".
     */
    public static final int RESULT_CODE_SELECTED = 11;
    private YouhuiquanRecyAdapter adapter;
    /**
     * Freight minus the cash-coupon deduction, e.g. "30" and "10" give 20; set once in initView
     * before the list loads.
     */
    private BigDecimal payable;

    @Override
    protected void initView() {
        super.initView();
        toolbarLayout.setBackgroundResource(R.color.app_blue_01);
        setMainTitle("選擇優惠券");
        setMainContentView(R.layout.fragment_member_youhuiquan);

        String payment = getIntent().getStringExtra("payment1");
        String cashCoupon = getIntent().getStringExtra("xjqNumerEd");
        payable = toDecimal(payment).subtract(toDecimal(cashCoupon));
        TextView tvTips = (TextView) findViewById(R.id.fragment_member_youhuiquan_tips_tv);
        tvTips.setVisibility(View.VISIBLE);
        // The tips line shows the raw extras, so a missing extra prints as "null" while payable
        // treats it as zero.
        tvTips.setText("應付運費：" + payment + "，現金券抵扣：" + cashCoupon);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.fragment_member_youhuiquan_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new YouhuiquanRecyAdapter(new ArrayList<Member_youhuiquanInfo.YouhuiquanInfoList>());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        getDiscountCouponList();
    }

    /**
     * Parses a money string after trimming. A null, blank or non-numeric value falls back to zero
     * instead of throwing, e.g. " 12.5 " gives 12.5 and "abc" gives 0.
     */
    private static BigDecimal toDecimal(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    private void getDiscountCouponList() {
        new NetDataLoader(this).getDiscountCouponList("0")
                .subscribe(new Observer<Member_youhuiquanInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An unknown host is reported as no network; other errors show their own
                        // message.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(Member_youhuiquan_xuanze_ac.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(Member_youhuiquan_xuanze_ac.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(Member_youhuiquanInfo result) {
                        // The list is replaced only on success "1" with non-null info; otherwise
                        // the server message is toasted, if there is one.
                        if ("1".equals(result.getSuccess()) && result.getInfo() != null) {
                            adapter.setNewData(result.getInfo());
                        } else if (result.getMsg() != null) {
                            Toast.makeText(Member_youhuiquan_xuanze_ac.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Member_youhuiquanInfo.YouhuiquanInfoList item = (Member_youhuiquanInfo.YouhuiquanInfoList) adapter.getItem(position);
        // Only a coupon strictly larger than payable is refused: with payable 20, a 20 coupon is
        // accepted and a 25 coupon is rejected. An unparsable amount counts as 0.
        if (toDecimal(item.getAmount()).compareTo(payable) > 0) {
            Toast.makeText(this, "優惠券金額不能大於應付金額", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("youhuiquan_coupu", item);
        setResult(RESULT_CODE_SELECTED, data);
        finish();
    }
}
