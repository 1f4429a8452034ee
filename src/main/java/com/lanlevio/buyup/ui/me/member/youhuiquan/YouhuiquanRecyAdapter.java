/*
 * Binds coupon rows into item_member_youhuiquan for the three coupon pages and the coupon picker.
 * Each row shows the amount with its currency, the remark, the expiry date and the coupon code.
 */
package com.lanlevio.buyup.ui.me.member.youhuiquan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.Member_youhuiquanInfo;

import java.util.List;

/**
 * 优惠券列表（我的优惠券三个分页与选择优惠券共用）
 */
public class YouhuiquanRecyAdapter extends BaseQuickAdapter<Member_youhuiquanInfo.YouhuiquanInfoList, BaseViewHolder> {

    public YouhuiquanRecyAdapter(@Nullable List<Member_youhuiquanInfo.YouhuiquanInfoList> data) {
        super(R.layout.item_member_youhuiquan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Member_youhuiquanInfo.YouhuiquanInfoList item) {
        // Currency and amount are joined by a space, e.g. "USD" and "20" show as "USD 20"; the
        // expiry and the code get fixed prefixes.
        helper.setText(R.id.item_member_youhuiquan_amount, item.getCurrency() + " " + item.getAmount())
                .setText(R.id.item_member_youhuiquan_remark, item.getRemark())
                .setText(R.id.item_member_youhuiquan_validto, "有效期至：" + item.getValidto())
                .setText(R.id.item_member_youhuiquan_code, "券號：" + item.getCouponcode());
    }
}
