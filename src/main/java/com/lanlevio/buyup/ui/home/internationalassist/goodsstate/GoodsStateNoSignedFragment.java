/*
 * Unsigned-shipments tab. It fetches getNoSignedExpressForInternational, takes its info list as
 * rows, and shows them with NoRepertoryGoodsStateForInternationalAdapter over the shared
 * mDataList.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsstate;

import android.widget.BaseAdapter;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.util.List;

import rx.Observable;

/**
 * 国际物流状态页卡：海外仓未签收的货件，可下拉刷新
 */
public class GoodsStateNoSignedFragment extends GoodsStateListBaseFragment<GoodsStateForInternationalNoSigned,
        GoodsStateForInternationalNoSigned.InfoArrayObject> {

    public GoodsStateNoSignedFragment() {
        // Reuses the fragment_claim layout and its refresh and list ids.
        super(R.layout.fragment_claim, R.id.fragment_claim_swipe_refresh_layout, R.id.fragment_claim_list_view);
    }

    @Override
    protected Observable<GoodsStateForInternationalNoSigned> loadExpress(NetDataLoader netDataLoader) {
        return netDataLoader.getNoSignedExpressForInternational();
    }

    @Override
    protected List<GoodsStateForInternationalNoSigned.InfoArrayObject> infoOf(GoodsStateForInternationalNoSigned result) {
        return result.getInfo();
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Hands over mDataList itself; the base class refills that same list and then notifies the
        // adapter.
        return new NoRepertoryGoodsStateForInternationalAdapter(getContext(), mDataList);
    }
}
