/*
 * Feeds a ListView with finished overseas order rows, inflating one row layout per item and
 * reusing it through a ViewHolder kept in the row's tag. Each InfoArrayObject renders either as an
 * order row or, when flagged empty, as a placeholder image with the content layout hidden. The
 * caller supplies the list, and setNewData swaps the whole list and triggers a redraw.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.domain.OverseaFinishOrderDTO;

import java.util.List;

public class CompleteOrderListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so getCount and getView read the caller's list directly.
     * Changes the caller makes to that same list reach the ListView only after the next
     * notifyDataSetChanged.
     */
    private List<OverseaFinishOrderDTO.InfoArrayObject> mDataList;

    public CompleteOrderListAdapter(Context context, List<OverseaFinishOrderDTO.InfoArrayObject> dataList) {
        this.context = context;
        this.mDataList = dataList;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged so the ListView queries getCount
     * and getView again. The fragment uses this for real results and also for its one-item
     * placeholder list.
     */
    public void setNewData(List<OverseaFinishOrderDTO.InfoArrayObject> newData) {
        mDataList = newData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * The row position doubles as the id, so an id only identifies an item until the next
     * setNewData call.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available. In that case the layout is
        // inflated (attachToRoot false, because the ListView attaches the row itself) and each
        // child lookup is cached in a ViewHolder stored as the tag. Otherwise the ViewHolder from
        // an earlier inflation is reused and findViewById is skipped.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_complete_order_list_for_global, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageViewEmpty = convertView.findViewById(R.id.item_complete_order_list_for_global_image_view_empty);
            viewHolder.linearLayoutContentLayout = convertView.findViewById(R.id.item_complete_order_list_for_global_linear_layout_content_container);

            viewHolder.item_ordered_onelist_exptype1 = convertView.findViewById(R.id.item_ordered_onelist_exptype1);
            viewHolder.item_ordered_onelist_weborderstate = convertView.findViewById(R.id.item_ordered_onelist_weborderstate);
            viewHolder.item_ordered_onelist_webordernum = convertView.findViewById(R.id.item_ordered_onelist_webordernum);
            viewHolder.item_ordered_onelist_destination = convertView.findViewById(R.id.item_ordered_onelist_destination);
            viewHolder.item_ordered_onelist_realtgw = convertView.findViewById(R.id.item_ordered_onelist_realtgw);
            // tvOutExpressNum is bound to the view with the paymentmod id, and that view later
            // receives the out-express number.
            viewHolder.tvOutExpressNum = convertView.findViewById(R.id.item_ordered_onelist_paymentmod);
            viewHolder.item_ordered_onelist_tqty = convertView.findViewById(R.id.item_ordered_onelist_tqty);
            viewHolder.item_ordered_onelist_submittime = convertView.findViewById(R.id.item_ordered_onelist_submittime);
            viewHolder.item_ordered_onelist_payment = convertView.findViewById(R.id.item_ordered_onelist_payment);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OverseaFinishOrderDTO.InfoArrayObject infoArrayObject = mDataList.get(position);
        // Both branches set both visibilities because a recycled row may arrive in the other
        // state. Setting only one would leave placeholder and order content showing together, or
        // neither.
        if (infoArrayObject.isEmpty()) {
            viewHolder.imageViewEmpty.setVisibility(View.VISIBLE);
            viewHolder.linearLayoutContentLayout.setVisibility(View.GONE);
        } else {
            viewHolder.imageViewEmpty.setVisibility(View.GONE);
            viewHolder.linearLayoutContentLayout.setVisibility(View.VISIBLE);


            viewHolder.item_ordered_onelist_exptype1.setText(infoArrayObject.getExptype());
            viewHolder.item_ordered_onelist_weborderstate.setText(infoArrayObject.getWeborderstate());
            viewHolder.item_ordered_onelist_webordernum.setText(infoArrayObject.getWebordernum());
            viewHolder.item_ordered_onelist_destination.setText(infoArrayObject.getDestination());
            // The weight text is the tgw value passed through StringUtils.holdString2f, with the
            // mo_lb string resource appended directly and no space between them.
            viewHolder.item_ordered_onelist_realtgw.setText(StringUtils.holdString2f(infoArrayObject.getTgw()) + context.getResources().getString(R.string.mo_lb));
            // The quantity gets a space and the unit suffix appended, so a tqty of 3 shows as "3
            // 件".
            viewHolder.item_ordered_onelist_tqty.setText(infoArrayObject.getTqty() + " 件");
            viewHolder.item_ordered_onelist_submittime.setText(mDataList.get(position).getSubmittime());
            // The amount and currency are separated by one space. For example, if holdString2f
            // returns "12.50" and the currency is "HKD", the row shows "12.50 HKD".
            viewHolder.item_ordered_onelist_payment.setText(StringUtils.holdString2f(infoArrayObject.getPayment()) + " " + infoArrayObject.getPaymentcurrency());
            viewHolder.tvOutExpressNum.setText(infoArrayObject.getOutexpressnum());
        }
        return convertView;
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById. Each inflated row has
     * one instance, reached through that row's tag.
     */
    private class ViewHolder {
        private TextView item_ordered_onelist_exptype1,
                item_ordered_onelist_weborderstate,
                item_ordered_onelist_webordernum,
                item_ordered_onelist_destination,
                item_ordered_onelist_realtgw,
                item_ordered_onelist_tqty,
                item_ordered_onelist_submittime,
                tvOutExpressNum,
                item_ordered_onelist_payment;
        private ImageView imageViewEmpty;
        private LinearLayout linearLayoutContentLayout;
    }
}
