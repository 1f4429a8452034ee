/*
 * Renders completed-order rows in a ListView and caches each row's views in a ViewHolder stored in
 * the row's tag. A row whose item is flagged isEmptyView shows only a placeholder image. Other
 * rows fill their text fields from the item and format weight and payment with
 * StringUtils.holdString2f plus unit strings from resources. setNewData replaces the whole list
 * and calls notifyDataSetChanged so the ListView redraws.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.domain.Order_finshData;

import java.util.List;

public class CompleteOrderAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null, and getCount then reports zero rows. The adapter keeps the caller's list by
     * reference.
     */
    private List<Order_finshData.Order_finshDataItem> orderFinishDataItemList;

    public CompleteOrderAdapter(Context context,List<Order_finshData.Order_finshDataItem> orderFinishDataItemList){
        this.context = context;
        this.orderFinishDataItemList = orderFinishDataItemList;
    }

    /**
     * Swaps the list reference without copying it, so later changes the caller makes to that list
     * show up on the next redraw.
     */
    public void setNewData(List<Order_finshData.Order_finshDataItem> orderFinishDataItemList){
        this.orderFinishDataItemList = orderFinishDataItemList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderFinishDataItemList == null ? 0: orderFinishDataItemList.size();
    }

    @Override
    public Object getItem(int i) {
        // Reached from AdapterView.getItemAtPosition in CompleteOrderFragment.onItemClick. It
        // returns the raw item, which the caller casts back.
        return orderFinishDataItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across setNewData.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        if(view == null){
            // Passing the parent gives correct layout parameters, and attachToRoot is false
            // because the ListView adds the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_complete_order,viewGroup,false);
            mViewHolder = new ViewHolder();
            mViewHolder.tvExptype1 = (TextView) view
                    .findViewById(R.id.item_ordered_onelist_exptype1);// 空運
            mViewHolder.tvWeborderstate = (TextView) view
                    .findViewById(R.id.item_ordered_onelist_weborderstate);
            mViewHolder.tvWebordernum = (TextView) view
                    .findViewById(R.id.item_ordered_onelist_webordernum);
            mViewHolder.tvDestination = (TextView) view
                    .findViewById(R.id.item_ordered_onelist_destination);
            mViewHolder.tvRealtgw = (TextView) view
                    .findViewById(R.id.item_ordered_onelist_realtgw);
            mViewHolder.tvPaymentmod = (TextView) view
                    .findViewById(R.id.item_ordered_onelist_paymentmod);
            mViewHolder.tvTqty = (TextView) view
                    .findViewById(R.id.item_ordered_onelist_tqty); // 件數
            mViewHolder.tvSubmittime = (TextView) view
                    .findViewById(R.id.item_ordered_onelist_submittime);
            mViewHolder.tvPayment = (TextView) view
                    .findViewById(R.id.item_ordered_onelist_payment);
            mViewHolder.tvBranchWarehouse = view.findViewById(R.id.item_googsorderdpayonelist_TextView_Branch_Repository);//分倉

            mViewHolder.imageViewEmptyView = (ImageView) view.findViewById(R.id.item_complete_order_image_view_empty_view);
            mViewHolder.linearLayoutContentView = (LinearLayout) view.findViewById(R.id.item_complete_order_content_view);

            // The holder is kept in the tag so a recycled row skips every findViewById call.
            view.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder) view.getTag();
        }

        Order_finshData.Order_finshDataItem orderFinshDataItem = orderFinishDataItemList.get(i);
        // Both branches set both visibilities because a recycled view may come from a row of the
        // other kind.
        if(orderFinshDataItem.isEmptyView()){
            mViewHolder.imageViewEmptyView.setVisibility(View.VISIBLE);
            mViewHolder.linearLayoutContentView.setVisibility(View.GONE);
        }else{
            mViewHolder.imageViewEmptyView.setVisibility(View.GONE);
            mViewHolder.linearLayoutContentView.setVisibility(View.VISIBLE);

            Resources res = context.getResources();

            mViewHolder.tvExptype1.setText(orderFinshDataItem.getExptype());
            mViewHolder.tvWeborderstate.setText(orderFinshDataItem.getWeborderstate());
            mViewHolder.tvWebordernum.setText(orderFinshDataItem.getWebordernum());
            mViewHolder.tvDestination.setText(orderFinshDataItem.getDestination());
            // Weight gets the kilogram suffix, and payment below gets the RMB suffix by default.
            mViewHolder.tvRealtgw.setText(StringUtils.holdString2f(orderFinshDataItem.getTgw()) + res.getString(R.string.mo_kg));
            mViewHolder.tvTqty.setText(orderFinshDataItem.getExpcount() + " 件");
            mViewHolder.tvSubmittime.setText(orderFinshDataItem.getSubmittime());
            mViewHolder.tvPayment.setText(StringUtils.holdString2f(orderFinshDataItem.getPayment()) + res.getString(R.string.mo_rmb));
            String paymentmod = orderFinshDataItem.getPaymentmethod();
            mViewHolder.tvPaymentmod.setText(paymentmod);

            // Only when the payment method equals the pay-on-delivery label is the payment suffix
            // switched to the HKD string. The weight text is written again with the same value.
            if (!StringUtils.isEmpty(paymentmod)) {
                if (paymentmod.equals("到付")) {
                    mViewHolder.tvRealtgw.setText(
                            StringUtils.holdString2f(orderFinshDataItem.getTgw())
                                    + res.getString(R.string.mo_kg));
                    mViewHolder.tvPayment.setText(
                            StringUtils.holdString2f(orderFinshDataItem.getPayment())
                                    + res.getString(R.string.mo_hkd));

                }
            }

            // The branch warehouse is filled only for real rows, and placeholder rows hide the
            // whole content view.
            mViewHolder.tvBranchWarehouse.setText(orderFinshDataItem.getWarehouse());

        }


        return view;
    }

    /**
     * Holds one row's views. It is created once per inflated row and then reused through the tag.
     */
    private class ViewHolder{
        private TextView tvExptype1;
        private TextView tvWeborderstate;
        private TextView tvWebordernum;
        private TextView tvDestination;
        private TextView tvRealtgw;
        private TextView tvPaymentmod;
        private TextView tvTqty;
        private TextView tvSubmittime;
        private TextView tvPayment;
        private TextView tvBranchWarehouse;
        private ImageView imageViewEmptyView;
        private LinearLayout linearLayoutContentView;
    }

}
