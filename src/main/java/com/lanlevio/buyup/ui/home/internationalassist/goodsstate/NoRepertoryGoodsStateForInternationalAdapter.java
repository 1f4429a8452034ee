/*
 * Fills an AdapterView such as a ListView with one row per unsigned overseas shipment, taking the
 * rows from the InfoArrayObject list given to the constructor. getView inflates the item layout
 * only when no recycled view is offered, caches its five TextViews in a ViewHolder stored as the
 * view's tag, and fills them from the row at that position. The list is kept by reference, so
 * changes to it show only after the adapter is notified.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsstate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlevio.buyup.R;

import java.util.List;

public class NoRepertoryGoodsStateForInternationalAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsStateForInternationalNoSigned.InfoArrayObject> listData;

    public NoRepertoryGoodsStateForInternationalAdapter(Context context, List<GoodsStateForInternationalNoSigned.InfoArrayObject> listData) {
        this.context = context;
        this.listData = listData;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown. getItem and getView don't repeat this
        // check and rely on positions staying below this count.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids don't follow a row when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled view, a new row is inflated and its views are looked up once; on reuse,
        // the holder is read back from the tag and findViewById is skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing null as the root means the layout parameters on the item's root element are
            // not applied.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_no_repertory_goods_state_international, null);

            holder.tvWarehouseName = (TextView) convertView.findViewById(R.id.item_no_repertory_goods_state_international);
            holder.tvExpressSeriesNumber = (TextView) convertView.findViewById(R.id.item_no_repertory_goods_state_international_tv_express_number);
            holder.tvExpressCompany = (TextView) convertView.findViewById(R.id.item_no_repertory_goods_state_international_tv_express_com_value);
            holder.tvGoodsName = (TextView) convertView.findViewById(R.id.item_no_repertory_goods_state_international_tv_goods_name_value);
            holder.tvRemark = (TextView) convertView.findViewById(R.id.item_no_repertory_goods_state_international_tv_remark_value);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every bind overwrites all five texts, so a recycled row never keeps values from its
        // previous position.
        GoodsStateForInternationalNoSigned.InfoArrayObject info = listData.get(position);
        holder.tvWarehouseName.setText(info.getWarehouse());
        holder.tvExpressSeriesNumber.setText(info.getExpressnum());
        holder.tvExpressCompany.setText(info.getExpresscom());
        holder.tvGoodsName.setText(info.getGoodsname());
        holder.tvRemark.setText(info.getRemark());

        return convertView;
    }

    /**
     * Holds the cached views of one row and lives in that row view's tag while the view is
     * recycled.
     */
    public class ViewHolder {
        public TextView tvWarehouseName,// 仓库名称
                tvExpressSeriesNumber,// 运单号
                tvExpressCompany,// 所属物流企业
                tvGoodsName,//商品名称
                tvRemark;//备注
    }
}
