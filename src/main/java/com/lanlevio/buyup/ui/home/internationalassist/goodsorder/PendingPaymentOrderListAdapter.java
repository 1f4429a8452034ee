/*
 * Binds a list of unfinished overseas order records to ListView rows, one inflated item layout per
 * row. The fragment in this package hands over a list through the constructor or setNewData. The
 * ListView then calls getCount, getItem and getView against that same list reference. getView
 * reuses recycled rows through a ViewHolder kept as the view's tag. It draws either a placeholder
 * image for a record flagged empty, or the order's fields with units and conditional text.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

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
import com.lanlevio.buyup.domain.OverseaNoFinishOrderDTO;

import java.util.List;

public class PendingPaymentOrderListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, and must be non-null because getCount calls size() on it.
     * After an empty response the fragment replaces it with a one-element list holding a
     * placeholder record flagged empty.
     */
    private List<OverseaNoFinishOrderDTO.InfoArrayObject> mDataList;
    private final Context context;

    /**
     * The fragment passes an empty ArrayList here, so getCount returns 0 until the first response
     * arrives.
     */
    public PendingPaymentOrderListAdapter(Context context,List<OverseaNoFinishOrderDTO.InfoArrayObject> dataList) {
        this.context = context;
        mDataList = dataList;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so the ListView asks for the count and rows
     * again; without that call the old rows stay on screen.
     */
    public void setNewData(List<OverseaNoFinishOrderDTO.InfoArrayObject> dataList){
        this.mDataList = dataList;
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

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids do not follow a record if a new list reorders
        // the records.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row. The layout is inflated with
        // attachToRoot false, since the ListView attaches it itself. Each child view is looked up
        // once and cached in a new ViewHolder.
        if (convertView == null){
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_pending_payment_order_list_for_global,parent,false);
            holder = new ViewHolder();
            holder.linearLayoutContentContainer = (LinearLayout)convertView.findViewById(R.id.item_pending_payment_order_list_for_global_linear_layout_content_container);
            holder.imageViewEmpty = (ImageView)convertView.findViewById(R.id.item_pending_payment_order_list_for_global_image_view_empty);

            // 订单状态 ，即等待发货，已发货，包裹到达...等各种状态
            holder.item_noorder_onelist_weborderstate = (TextView)convertView.findViewById(R.id.item_noorder_onelist_weborderstate);

            holder.item_noorder_onelist_exptype1 = (TextView)convertView.findViewById(R.id.item_noorder_onelist_exptype1);

            // 订单号
            holder.item_noorder_onelist_webordernum = (TextView)convertView.findViewById(R.id.item_noorder_onelist_webordernum);
            // 国家
            holder.item_noorder_onelist_destination = (TextView)convertView.findViewById(R.id.item_noorder_onelist_destination);

            // 重量
            holder.item_noorder_onelist_realtgw = (TextView)convertView.findViewById(R.id.item_noorder_onelist_realtgw);
            // 包裹个数
            holder.item_noorder_onelist_tqty = (TextView)convertView.findViewById(R.id.item_noorder_onelist_tqty);

            // 运费
            holder.item_noorder_onelist_outexpressnum = (TextView)convertView.findViewById(R.id.item_noorder_onelist_outexpressnum);

            // 支付方式
            holder.item_noorder_onelist_paymentmod = (TextView)convertView.findViewById(R.id.item_noorder_onelist_paymentmod);

            // 提交时间
            holder.item_noorder_onelist_submittime = (TextView)convertView.findViewById(R.id.item_noorder_onelist_submittime);

            // 订单问题描述
            holder.item_noorder_onelist_reasonofproblem = (TextView)convertView.findViewById(R.id.item_noorder_onelist_reasonofproblem);

            // 订单问题描述布局容器
            holder.item_noorder_onelist_reasonofproblem_lin= (LinearLayout)convertView.findViewById(R.id.item_noorder_onelist_reasonofproblem_lin) ;

            convertView.setTag(holder);
        }else{
            // A recycled row still shows the previous record's values, so the code below must
            // reset every field it uses.
            holder = (ViewHolder)convertView.getTag();
        }

        OverseaNoFinishOrderDTO.InfoArrayObject infoArrayObject = mDataList.get(position);
        // Placeholder records only switch visibility; the text views keep stale values but sit
        // inside the hidden content container.
        if (infoArrayObject.isEmpty()){
            holder.imageViewEmpty.setVisibility(View.VISIBLE);
            holder.linearLayoutContentContainer.setVisibility(View.GONE);
        }else{
            holder.imageViewEmpty.setVisibility(View.GONE);
            holder.linearLayoutContentContainer.setVisibility(View.VISIBLE);
            holder.item_noorder_onelist_exptype1.setText(infoArrayObject.getExptype());
            // 订单状态
            holder.item_noorder_onelist_weborderstate.setText(infoArrayObject.getWeborderstate());
            // 订单号
            holder.item_noorder_onelist_webordernum.setText(infoArrayObject.getWebordernum());
            // 订单的显示国家
            String destination = infoArrayObject.getDestination();
            // When the destination equals the literal "國際", the country field is shown in its
            // place; any other destination, empty included, is shown as is.
            if (!StringUtils.isEmpty(destination) && destination.equals("國際")){
                holder.item_noorder_onelist_destination.setText(infoArrayObject.getCountry());
            }else {
                holder.item_noorder_onelist_destination.setText(destination);
            }

            // 重量
            Resources resources = this.context.getResources();
            // Weight text is StringUtils.holdString2f of the raw value followed by the mo_lb
            // string resource. Freight is built the same way with mo_rmb.
            holder.item_noorder_onelist_realtgw.setText(StringUtils.holdString2f(infoArrayObject.getTgw())+resources.getString(R.string.mo_lb));
            // 包裹个数
            holder.item_noorder_onelist_tqty.setText(infoArrayObject.getTqty()+" 件");
            // 运费
            holder.item_noorder_onelist_outexpressnum.setText(StringUtils.holdString2f(infoArrayObject.getPayment())+resources.getString(R.string.mo_rmb));
            // 提交时间
            holder.item_noorder_onelist_submittime.setText(infoArrayObject.getSubmittime());

            // 支付方式
            String paymentmethod = infoArrayObject.getPaymentmethod();
            holder.item_noorder_onelist_paymentmod.setText(paymentmethod);
            // For the "到付" payment method, the freight suffix changes to the mo_hkd resource and
            // the weight line writes the same text as before. Every other method keeps mo_rmb.
            if (!StringUtils.isEmpty(paymentmethod) && paymentmethod.equals("到付")){
                // 重量
                holder.item_noorder_onelist_realtgw.setText(StringUtils.holdString2f(infoArrayObject.getTgw())+resources.getString(R.string.mo_lb));
                // 运费
                holder.item_noorder_onelist_outexpressnum.setText(StringUtils.holdString2f(infoArrayObject.getPayment())+resources.getString(R.string.mo_hkd));
            }

            // 订单问题描述
            String reasonofproblem = infoArrayObject.getReasonofproblem();
            // Both branches set the container's visibility. A recycled row that showed a problem
            // note therefore hides it again when the new record has none.
            if (!StringUtils.isEmpty(reasonofproblem)){
                holder.item_noorder_onelist_reasonofproblem_lin.setVisibility(View.VISIBLE);
                holder.item_noorder_onelist_reasonofproblem.setText(reasonofproblem);
            }else {
                holder.item_noorder_onelist_reasonofproblem_lin.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Non-static inner class that caches the child views found once per inflated row, so rebinding
     * a row skips findViewById.
     */
    private class ViewHolder{
        private ImageView imageViewEmpty;
        private LinearLayout linearLayoutContentContainer;
        // 订单状态 ，即等待发货，已发货，包裹到达...等各种状态
        private TextView item_noorder_onelist_weborderstate;

        private TextView item_noorder_onelist_exptype1;

        // 订单号
        private TextView item_noorder_onelist_webordernum;
        // 国家
        private TextView item_noorder_onelist_destination;

        // 重量
        private TextView item_noorder_onelist_realtgw;
        // 包裹个数
        private TextView item_noorder_onelist_tqty;

        // 运费
        private TextView item_noorder_onelist_outexpressnum;

        // 支付方式
        private TextView item_noorder_onelist_paymentmod;

        // 提交时间
        private TextView item_noorder_onelist_submittime;

        // 订单问题描述
        private TextView item_noorder_onelist_reasonofproblem;

        // 订单问题描述布局容器
        private LinearLayout item_noorder_onelist_reasonofproblem_lin;
    }
}
