/*
 * Cash-coupon page of the member center: fills the generic record page with the cash-coupon list
 * request, rows drawn by XianJinQuanHolder, and the current_cash field as the balance.
 */
package com.lanlevio.buyup.ui.me.member;

import com.lanlevio.buyup.domain.XianjinquanInfo;
import com.lanlevio.buyup.holder.BaseHolder;
import com.lanlevio.buyup.holder.XianJinQuanHolder;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetPointsAndCashCouponValueResult;

import java.util.List;

import rx.Observable;

/**
 * 会员中心-现金券：现金券余额（缓存到 "xianjinquan"）、现金券记录（XianJinQuanHolder），下面是现金券说明（help_getcash.xml）
 */
public class Xianjinquan_member_fragment extends MemberRecordFragment<XianjinquanInfo, XianjinquanInfo.XianjinquanInfoList> {

    public Xianjinquan_member_fragment() {
        // Help file, cache key for the balance, and the label placed before the balance.
        super("help_getcash.xml", "xianjinquan", "現金券餘額：");
    }

    @Override
    protected String valueOf(GetPointsAndCashCouponValueResult result) {
        // This is the value MemberRecordFragment.showValue both caches and displays.
        return result.getCurrent_cash();
    }

    @Override
    protected Observable<XianjinquanInfo> loadRecords(NetDataLoader netDataLoader) {
        return netDataLoader.getCashCouponList();
    }

    @Override
    protected List<XianjinquanInfo.XianjinquanInfoList> infoOf(XianjinquanInfo result) {
        return result.getInfo();
    }

    @Override
    protected BaseHolder<XianjinquanInfo.XianjinquanInfoList> createHolder() {
        return new XianJinQuanHolder();
    }
}
