/*
 * Binds a list of OrderData.OrderPayItem entries to item_pending_payment_order rows for a
 * ListView. Each row is inflated once and reused through a ViewHolder stored in its tag. A row
 * shows either a placeholder image, when the item is flagged isEmptyView, or a content block
 * filled from the item's fields. setNewData swaps the whole list and redraws. The fragment uses it
 * to show either the server's orders or a single placeholder item.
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
import com.lanlevio.buyup.domain.OrderData;

import java.util.List;

public class PendingPaymentOrderAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list the caller passes in is stored as is. It may be null for getCount, but getItem and
     * getView index into it directly.
     */
    private List<OrderData.OrderPayItem> orderPayItemList;

    public PendingPaymentOrderAdapter(Context context, List<OrderData.OrderPayItem> orderPayItemList) {
        this.context = context;
        this.orderPayItemList = orderPayItemList;
    }

    /**
     * set new data and update view
     * @param newList new list data
     */
    public void setNewData(List<OrderData.OrderPayItem> newList) {
        // Only the reference is replaced, so later changes the caller makes to newList show on the
        // next redraw.
        this.orderPayItemList = newList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderPayItemList == null ? 0 : orderPayItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderPayItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay tied to an order across setNewData
        // calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            // Passing parent with false applies the parent's layout params without attaching the
            // row, because ListView attaches it itself.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_pending_payment_order, parent, false);
            holder = new ViewHolder();

            holder.item_noorder_onelist_exptype1= (TextView) convertView.findViewById(R.id.item_noorder_onelist_exptype1);
            holder.item_noorder_onelist_weborderstate= (TextView) convertView.findViewById(R.id.item_noorder_onelist_weborderstate);
            holder.item_noorder_onelist_webordernum= (TextView) convertView.findViewById(R.id.item_noorder_onelist_webordernum);
            holder.item_noorder_onelist_destination= (TextView) convertView.findViewById(R.id.item_noorder_onelist_destination);
            holder.item_noorder_onelist_realtgw= (TextView) convertView.findViewById(R.id.item_noorder_onelist_realtgw);
            holder.item_noorder_onelist_tqty= (TextView) convertView.findViewById(R.id.item_noorder_onelist_tqty);
            holder.item_noorder_onelist_paymentmod= (TextView) convertView.findViewById(R.id.item_noorder_onelist_paymentmod);
            holder.item_noorder_onelist_outexpressnum= (TextView) convertView.findViewById(R.id.item_noorder_onelist_outexpressnum);
            holder.item_noorder_onelist_submittime= (TextView) convertView.findViewById(R.id.item_noorder_onelist_submittime);
            holder.item_noorder_onelist_reasonofproblem=(TextView)convertView.findViewById(R.id.item_noorder_onelist_reasonofproblem);
            holder.item_noorder_onelist_branchWarehouse = (TextView) convertView.findViewById(R.id.item_googsnoorderpayonelist_TextView_Branch_Repository);

            holder.item_noorder_onelist_reasonofproblem_lin=(LinearLayout)convertView.findViewById(R.id.item_noorder_onelist_reasonofproblem_lin);
            holder.linearLayoutDestination = (LinearLayout) convertView.findViewById(R.id.item_goodsnoorderpaynoelist_linear_layout_destination);

            holder.imageViewEmptyView = convertView.findViewById(R.id.item_pending_payment_order_image_view_empty_view);
            holder.linearLayoutContentView = convertView.findViewById(R.id.item_pending_payment_order_linear_layout_empty_view);

            // The holder is stored on the view, so a recycled row skips every findViewById call in
            // the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderData.OrderPayItem item = orderPayItemList.get(position);

        // Both branches set the visibility of both parts, because a recycled row may last have
        // shown the other kind of item.
        if (item.isEmptyView()) {
            holder.imageViewEmptyView.setVisibility(View.VISIBLE);
            holder.linearLayoutContentView.setVisibility(View.GONE);
        } else {
            holder.imageViewEmptyView.setVisibility(View.GONE);
            holder.linearLayoutContentView.setVisibility(View.VISIBLE);

            holder.item_noorder_onelist_exptype1.setText(item.getExptype());
            holder.item_noorder_onelist_weborderstate.setText(item.getWeborderstate());
            holder.item_noorder_onelist_webordernum.setText(item.getWebordernum());
            String destination = item.getDestination();
            // When the destination is "國際", the country is shown in its place. A null or empty
            // destination falls to the else branch and is shown unchanged.
            if (!StringUtils.isEmpty(destination) && destination.equals("國際")) {
                holder.item_noorder_onelist_destination.setText(item.getCountry());
            } else {
                holder.item_noorder_onelist_destination.setText(destination);
            }

            Resources resources = context.getResources();
            // The weight is formatted by holdString2f and given the kg unit string. The
            // outexpressnum view shows the payment with the rmb unit string.
            holder.item_noorder_onelist_realtgw.setText(StringUtils.holdString2f(item.getTgw()) + resources.getString(R.string.mo_kg));
            holder.item_noorder_onelist_tqty.setText(item.getExpcount() + " 件");

            holder.item_noorder_onelist_outexpressnum.setText(
                    StringUtils.holdString2f(item.getPayment()) + resources.getString(R.string.mo_rmb));

            holder.item_noorder_onelist_submittime.setText(item.getSubmittime());

            String paymentmethod = item.getPaymentmethod();
            holder.item_noorder_onelist_paymentmod.setText(paymentmethod);
            // For "到付", the payment is rewritten with the hkd unit string instead of rmb. The
            // weight line gets the same text it already had.
            if (!StringUtils.isEmpty(paymentmethod) && paymentmethod.equals("到付")) {
                holder.item_noorder_onelist_realtgw.setText(
                        StringUtils.holdString2f(item.getTgw()) + resources.getString(R.string.mo_kg));

                holder.item_noorder_onelist_outexpressnum.setText(
                        StringUtils.holdString2f(item.getPayment()) + resources.getString(R.string.mo_hkd));

            }

            String reasonofproblem = item.getReasonofproblem();
            // The reason row is hidden when there is no reason, so a recycled row cannot keep an
            // earlier order's reason.
            if (!StringUtils.isEmpty(reasonofproblem)) {
                holder.item_noorder_onelist_reasonofproblem_lin.setVisibility(View.VISIBLE);
                holder.item_noorder_onelist_reasonofproblem.setText(reasonofproblem);
            } else {
                holder.item_noorder_onelist_reasonofproblem_lin.setVisibility(View.GONE);
            }

            holder.item_noorder_onelist_branchWarehouse.setText(item.getWarehouse());

        }
        return convertView;
    }

    /**
     * Caches the views of one row so that rebinding a recycled row skips the lookups.
     */
    private class ViewHolder {
        private TextView item_noorder_onelist_exptype1;
        private TextView item_noorder_onelist_weborderstate;
        private TextView item_noorder_onelist_webordernum;
        private TextView item_noorder_onelist_destination;

        private TextView item_noorder_onelist_realtgw;
        private TextView item_noorder_onelist_tqty;

        private TextView item_noorder_onelist_paymentmod;
        private TextView item_noorder_onelist_outexpressnum;
        private TextView item_noorder_onelist_submittime;
        private TextView item_noorder_onelist_reasonofproblem;
        private TextView item_noorder_onelist_branchWarehouse;

        private LinearLayout item_noorder_onelist_reasonofproblem_lin;
        private LinearLayout linearLayoutDestination;
        private LinearLayout linearLayoutContentView;
        private ImageView imageViewEmptyView;
    }
}
