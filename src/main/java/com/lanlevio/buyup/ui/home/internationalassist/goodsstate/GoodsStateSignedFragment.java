/*
 * Signed-shipments tab. It fetches getSignedExpressForInternational and uses its info list as
 * rows. An inner adapter draws them by reading the base class's mDataList directly, so each refill
 * appears once the base notifies.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsstate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.domain.GoodsStateForInternational;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.util.List;

import rx.Observable;

/**
 * 国际物流状态页卡：海外仓已签收的货件，可下拉刷新
 */
public class GoodsStateSignedFragment extends GoodsStateListBaseFragment<GoodsStateForInternational,
        GoodsStateForInternational.GoodsStateDataForInternational> {

    public GoodsStateSignedFragment() {
        // Uses its own fragment_signed layout and view ids.
        super(R.layout.fragment_signed, R.id.fragment_signed_swipe_refresh_layout, R.id.fragment_signed_list_view);
    }

    @Override
    protected Observable<GoodsStateForInternational> loadExpress(NetDataLoader netDataLoader) {
        return netDataLoader.getSignedExpressForInternational();
    }

    @Override
    protected List<GoodsStateForInternational.GoodsStateDataForInternational> infoOf(GoodsStateForInternational result) {
        return result.getInfo();
    }

    @Override
    protected BaseAdapter createAdapter() {
        // SignedAdapter keeps no list of its own and reads mDataList on each call, so it can be
        // created before any reply.
        return new SignedAdapter();
    }

    private class SignedAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null mDataList means no reply yet and shows as zero rows.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            // Assumes a non-null mDataList, which holds whenever getCount returned more than zero.
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id; rows have no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and every field is rewritten below, so no old text stays.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_state_signed_international, parent, false);
            }
            // Example: warehouse W1 shows as the warehouse label followed by W1. The weight row is
            // the weight label, holdString2f of factualweight, then the mo_lb string.
            GoodsStateForInternational.GoodsStateDataForInternational info = mDataList.get(position);
            ((TextView) convertView.findViewById(R.id.item_goods_state_signed_international_tv_warehouse)).setText(
                    getString(R.string.state_track_label_warehouse) + info.getWarehouse());
            ((TextView) convertView.findViewById(R.id.item_goods_state_signed_international_tv_express_number)).setText(info.getExpressnum());
            ((TextView) convertView.findViewById(R.id.item_goods_state_signed_international_tv_express_com)).setText(info.getExpresscom());
            ((TextView) convertView.findViewById(R.id.item_goods_state_signed_international_tv_goods_name)).setText(info.getGoodsname());
            ((TextView) convertView.findViewById(R.id.item_goods_state_signed_international_tv_weight)).setText(
                    getString(R.string.state_track_label_weight) + StringUtils.holdString2f(info.getFactualweight())
                            + getString(R.string.mo_lb));
            ((TextView) convertView.findViewById(R.id.item_goods_state_signed_international_tv_import_date)).setText(
                    getString(R.string.state_track_label_import_date) + info.getImportdate());
            // Views are looked up with findViewById on every bind; no holder is kept.
            return convertView;
        }
    }
}
