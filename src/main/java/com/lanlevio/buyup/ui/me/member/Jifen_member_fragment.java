/*
 * Fills the MemberRecordFragment template for points. The constructor names the help file, the
 * cache key and the label prefix. The overrides take the current points from the balance result,
 * load the points record list, unwrap its info list and bind each row with a JifenHolder.
 */
package com.lanlevio.buyup.ui.me.member;

import com.lanlevio.buyup.domain.JifenInfo;
import com.lanlevio.buyup.holder.BaseHolder;
import com.lanlevio.buyup.holder.JifenHolder;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetPointsAndCashCouponValueResult;

import java.util.List;

import rx.Observable;

/**
 * 会员中心-积分：当前积分（缓存到 "jifennumber"）、积分记录（JifenHolder），下面是积分说明（启动时下载的 help_getintegral.xml）
 */
public class Jifen_member_fragment extends MemberRecordFragment<JifenInfo, JifenInfo.JifenInfoList> {

    public Jifen_member_fragment() {
        super("help_getintegral.xml", "jifennumber", "當前積分：");
    }

    @Override
    protected String valueOf(GetPointsAndCashCouponValueResult result) {
        return result.getCurrent_integral();
    }

    @Override
    protected Observable<JifenInfo> loadRecords(NetDataLoader netDataLoader) {
        return netDataLoader.getPointsList();
    }

    @Override
    protected List<JifenInfo.JifenInfoList> infoOf(JifenInfo result) {
        return result.getInfo();
    }

    @Override
    protected BaseHolder<JifenInfo.JifenInfoList> createHolder() {
        return new JifenHolder();
    }
}
