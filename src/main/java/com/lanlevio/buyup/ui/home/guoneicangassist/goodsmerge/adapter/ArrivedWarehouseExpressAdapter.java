/*
 * Shows one row per parcel that has reached the warehouse: courier, tracking number, weights, size
 * remarks, goods details, arrival date and a count of remaining storage days. The constructor
 * reads the allowed storage period once from the "buyupXML" preferences. convert subtracts
 * FormatUtil.computeLeadTime of the import time from that period and writes the result back into
 * the item through setDeadline. Optional fields hide their container rows when empty, and rows
 * flagged as questioned turn yellow. The edit area, the check box and the plus/minus icon are
 * registered as child click targets, so the hosting screen handles those taps through the
 * adapter's child-click listener.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.cusview.LeanTextView;
import com.lanlevio.buyup.domain.MergeData;
import com.lanlevio.buyup.utils.FormatUtil;
import com.tjerkw.slideexpandable.library.ExpandCollapseAnimation;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ArrivedWarehouseExpressAdapter extends BaseQuickAdapter<MergeData.MergeList,BaseViewHolder>{
    /**
     * Storage period in days, read only in the constructor, so a later change to the preference
     * takes effect only with a new adapter.
     */
    private final int placePeriod;
    /**
     * Must match the server's importdate text, since it is used to parse it at bind time.
     */
    private final DateFormat dateFormat;

    public ArrivedWarehouseExpressAdapter(@Nullable List<MergeData.MergeList> data, Context context) {
        super(R.layout.item_arrived_warehouse_express, data);
        SharedPreferences spf = context.getSharedPreferences("buyupXML", Context.MODE_PRIVATE);
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String tem = spf.getString("CNTOHK", "");
        // An empty string means the key is missing and the period falls back to 180. A non-numeric
        // stored value makes parseInt throw from the constructor.
        if(!tem.equals("")){
            placePeriod = Integer.parseInt(tem);
        }else {
            placePeriod = 180;
        }

    }

    @Override
    protected void convert(final BaseViewHolder holder, final MergeData.MergeList item) {

        holder.addOnClickListener(R.id.item_arrived_warehouse_express_linear_layout_edit);
        holder.addOnClickListener(R.id.item_arrived_warehouse_express_check_box);
        holder.addOnClickListener(R.id.item_arrived_warehouse_express_image_view_positive_or_negative);

        LeanTextView leanTextView = holder.getView(R.id.item_arrived_warehouse_express_lean_text_view);
        // The tilted label is rotated 45 degrees and later shows the warehouse name.
        leanTextView.setmDegrees(45);

        // Set on every bind so that a recycled row never keeps the previous item's tick.
        holder.setChecked(R.id.item_arrived_warehouse_express_check_box,item.isSelected());

        holder.setText(R.id.item_arrived_warehouse_express_text_view_express_company, item.getExpresscom());

        holder.setText(R.id.item_arrived_warehouse_express_text_view_express_number, item.getExpressnum());

        //实际重量
        {
            String value = item.getFactualweight();
            // Null and empty are treated alike. Unlike the fields below, this one only blanks its
            // text and leaves its row visible.
            if(value!=null && !value.equals("")){
                holder.setText(R.id.item_arrived_warehouse_express_text_view_factual_weight, value+"KG");
            }else {
                holder.setText(R.id.item_arrived_warehouse_express_text_view_factual_weight, "");
            }
        }



        //体积重量
        {
            String value = item.getVloumeweight();
            if(value!=null && !value.equals("")){
                holder.setText(R.id.item_arrived_warehouse_express_text_view_volume_weight, value+"KG");
                holder.setVisible(R.id.item_arrived_warehouse_express_linear_layout_volume_weight,true);
            }else {
                holder.setText(R.id.item_arrived_warehouse_express_text_view_volume_weight, "");
                // setGone with false makes the row GONE so it takes no space. Both branches must
                // set visibility because row views are reused for other items.
                holder.setGone(R.id.item_arrived_warehouse_express_linear_layout_volume_weight,false);
            }
        }

        //长宽高备注
        {
            String value = item.getVloumemark();
            if(value!=null && !value.equals("")){
                holder.setText(R.id.item_arrived_warehouse_express_text_view_length_width_height, item.getVloumemark());
                holder.setVisible(R.id.item_arrived_warehouse_express_linear_layout_volume_weight_remark,true);
            }else {
                holder.setText(R.id.item_arrived_warehouse_express_text_view_length_width_height, "");
                holder.setGone(R.id.item_arrived_warehouse_express_linear_layout_volume_weight_remark,false);
            }
        }

        holder.setText(R.id.item_arrived_warehouse_express_text_view_express_name, item.getGoodstyperemark());

        holder.setText(R.id.item_arrived_warehouse_express_text_view_quantity, item.getGoodstypeqty());

        //格式: yyyy-MM-dd HH:mm:ss, 只显示日期部分
        String importdate = item.getImportdate();
        // Keeps the text before the first space, i.e. the yyyy-MM-dd part. importdate must be
        // non-null and contain a space here, or substring throws.
        holder.setText(R.id.item_arrived_warehouse_express_text_view_arrived_warehouse_date_time, importdate.substring(0,importdate.indexOf(" ")));

        {
            String value = item.getGoodslength();
            if(value!=null && !value.equals("")){
                holder.setText(R.id.item_arrived_warehouse_express_text_view_express_over_length, value+"m");
                holder.setVisible(R.id.item_arrived_warehouse_express_linear_layout_over_length,true);
            }else {
                holder.setText(R.id.item_arrived_warehouse_express_text_view_express_over_length, "");
                holder.setGone(R.id.item_arrived_warehouse_express_linear_layout_over_length,false);
            }
        }


        {
            String value = item.getChaozhong();
            if(value!=null && !value.equals("")){
                holder.setText(R.id.item_arrived_warehouse_express_text_view_express_over_weight, value+"KG");
                holder.setVisible(R.id.item_arrived_warehouse_express_linear_layout_over_weight,true);
            }else {
                holder.setText(R.id.item_arrived_warehouse_express_text_view_express_over_weight, "");
                holder.setGone(R.id.item_arrived_warehouse_express_linear_layout_over_weight,false);
            }
        }


        holder.setText(R.id.item_arrived_warehouse_express_text_view_express_type, item.getGoodstype());

        {
            String value = item.getCutremark();
            if(value!=null && !value.equals("")){
                holder.setText(R.id.item_arrived_warehouse_express_text_view_remark, item.getCutremark());
                holder.setVisible(R.id.item_arrived_warehouse_express_linear_layout_remark,true);
            }else {
                holder.setText(R.id.item_arrived_warehouse_express_text_view_remark, "");
                holder.setGone(R.id.item_arrived_warehouse_express_linear_layout_remark,false);
            }
        }


        holder.setText(R.id.item_arrived_warehouse_express_text_view_from_warehouse, item.getWarehouse());
        leanTextView.setText(item.getWarehouse());

        // White is set explicitly in the else branch so a reused row does not stay yellow.
        if(item.isQuestion()){//有问题的件数
            holder.setBackgroundColor(R.id.item_arrived_warehouse_express_linear_layout_root, Color.YELLOW);
        }else {
            holder.setBackgroundColor(R.id.item_arrived_warehouse_express_linear_layout_root, Color.WHITE);
        }


        //入仓时间
        {

            Date date = null;
            // A parse failure is only logged and leaves date null. The else branch then clears the
            // period text and hides the icon.
            try{if (item.getImportdate() != null) date = dateFormat.parse(item.getImportdate());}catch (ParseException e){e.printStackTrace();}
            if(date != null){
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date.getTime());
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                String dateResult = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day);
                Log.d("debug","入仓时间毫秒数:" + String.valueOf(date.getTime()));
                Log.d("debug","今天的时间总毫秒数:" + System.currentTimeMillis());
                Log.d("debug","相隔多少天" + FormatUtil.computeLeadTime(date.getTime()));
                // Example: with a period of 180 and computeLeadTime returning 30, different is 150
                // and the row shows "150 天" with the positive icon. With 200 instead it is -20 and
                // the negative icon shows.
                long different = this.placePeriod - FormatUtil.computeLeadTime(date.getTime());
                // Stores the remaining days on the model item, so code holding the list can read
                // it without recomputing.
                item.setDeadline(different);
                dateResult = different+ " 天";
                holder.setVisible(R.id.item_arrived_warehouse_express_image_view_positive_or_negative,true);
                // Zero remaining days still counts as positive.
                if(different>=0){
                    holder.setImageResource(R.id.item_arrived_warehouse_express_image_view_positive_or_negative, R.drawable.icon_positive);
                }else {
                    holder.setImageResource(R.id.item_arrived_warehouse_express_image_view_positive_or_negative, R.drawable.icon_negative);
                }
                holder.setText(R.id.item_arrived_warehouse_express_text_view_storage_period, dateResult);
            }else {
                holder.setText(R.id.item_arrived_warehouse_express_text_view_storage_period, "");
                holder.setGone(R.id.item_arrived_warehouse_express_image_view_positive_or_negative,false);
            }


        }

    }


    /**
     * Runs an ExpandCollapseAnimation on the view over 100 ms, with the target visibility passed
     * through to the animation.
     */
    private void animateView(View view,int visibility)
    {
        Animation animation = new ExpandCollapseAnimation(view, visibility);
        animation.setDuration(100);
        view.startAnimation(animation);
    }
}
