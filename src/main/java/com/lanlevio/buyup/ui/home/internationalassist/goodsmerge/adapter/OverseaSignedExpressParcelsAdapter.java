/*
 * Backs a list of signed-for overseas parcels in which the user ticks parcels for shipping. Each
 * parcel is bound to a recycled row, and two arrays are kept parallel to the data list: one holds
 * tick flags and one holds the express state of each ticked parcel. Every selection change,
 * whether a row tap or setAllCheck, reruns setTips and setIsDisplayButton. setTips totals the
 * count and chargeable weight into caller-supplied text views, and setIsDisplayButton picks the
 * shipping button's label, background and whether the weight views show. Callers read the outcome
 * through getSelectedList, getTotalWeight and getQuantity.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.domain.OverseaSignedExpressParcelPOJO.InfoArrayObject;
import com.lanlevio.buyup.utils.FormatUtil;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p/>
 * 我要代购HK_計重已签收包裹的适配器
 */
public class OverseaSignedExpressParcelsAdapter extends BaseAdapter {
    // 上面显示重量、数量的视图
    private TextView tvWeightDescription;
    private TextView tvItemCountNumber;
    private TextView tvSelectedSumWeight;
    private TextView tvSelectedSumWeightUnit;
    private Button btnAdvanceStartShipping;
    // 数据源
    private List<InfoArrayObject> mDataList;
    private Context context;
    // 布尔值数组
    private boolean[] checked;
    /**
     * Holds, per position, the express state of a ticked parcel, or null when it is unticked;
     * setIsDisplayButton reads only this array, not checked, to choose the button mode.
     */
    private String[] expressStateArray;
    // 重量单位 lb
    private String weightUnitLB;
    // 已选择包裹的 总重量
    private String totalWeight;
    // 已选择包裹的数量
    private int quantity = 0;
    // 解析入库时间
    private DateFormat dateFormat;


    /**
     * Number of days a parcel may stay, read from preferences in the constructor; getView
     * subtracts the elapsed count from it for the deadline text.
     */
    private int placePeriod;


    /**
     * 构造函数
     *
     * @param context                   上下文对象
     * @param mDataList                 数据
     * @param tvWeightDescription
     * @param tvItemCountNumber
     * @param tvSelectedSumWeight
     * @param tvSelectedSumWeightUnit
     * @param btnAdvanceStartShipping   预先集运按钮
     */
    public OverseaSignedExpressParcelsAdapter(Context context, List<InfoArrayObject> mDataList, TextView tvWeightDescription,
                                              TextView tvItemCountNumber, TextView tvSelectedSumWeight, TextView tvSelectedSumWeightUnit,
                                              Button btnAdvanceStartShipping) {
        // The views are kept so setTips and setIsDisplayButton can update them on every selection
        // change; the final setAllCheck(false, true) call creates both arrays, leaves every parcel
        // unticked with a null state, and so starts with the button hidden.
        this.context = context;

        this.tvWeightDescription = tvWeightDescription;
        this.tvItemCountNumber = tvItemCountNumber;
        this.tvSelectedSumWeight = tvSelectedSumWeight;
        this.tvSelectedSumWeightUnit = tvSelectedSumWeightUnit;

        this.mDataList = mDataList;
        this.btnAdvanceStartShipping = btnAdvanceStartShipping;

        // Unit suffix appended to every weight shown, both in rows and in the selected total.
        this.weightUnitLB = context.getResources().getString(R.string.mo_lb);

        // The pattern must match the import date strings; if it does not, parse throws and the
        // catch in getView skips setting both date texts for that row.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //获取保存的停留期限
        SharedPreferences sharedXML = context.getSharedPreferences("buyupXML", Context.MODE_PRIVATE);
        String savePeriod = sharedXML.getString("OSTOHK", "");
        // An empty or absent stored value falls back to 30 days; otherwise the stored string is
        // parsed as the day count, e.g. "45" gives 45.
        if (!(savePeriod.equals(""))) {
            this.placePeriod = Integer.valueOf(savePeriod);
        } else {
            this.placePeriod = 30;
        }

        // 默认 不全选
        setAllCheck(false, true);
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
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    /**
     * 是否全选
     *
     * @param flag true 全选 false 不全选
     * @param type true 切换全选时 不改变每个包裹的状态  false 改变每个包裹的状态
     */
    public void setAllCheck(boolean flag, boolean type) {
        // Both arrays are created once, sized to the list at the first call, which is the
        // constructor; later calls reuse them.
        if (checked == null) {
            checked = new boolean[mDataList.size()];
        }
        if (expressStateArray == null) {
            expressStateArray = new String[mDataList.size()];
        }

        // 修改 checked 数组的状态
        for (int i = 0; i < checked.length; i++) {
            checked[i] = flag;
        }

        // 预先保存初始的所有包裹状态
        if (!type) {
            // With type false, every parcel's current state is copied in, so setAllCheck(true,
            // false) lets the button mode reflect all parcels; with type true, the states keep
            // whatever they held.
            for (int i = 0; i < expressStateArray.length; i++) {
                expressStateArray[i] = mDataList.get(i).getExpstate();
            }
        }

        // 将状态数组的全部清空
        if (!flag) {
            // Deselecting always nulls every state, whatever type is, so setAllCheck(false, false)
            // copies the states and then clears them.
            for (int i = 0; i < expressStateArray.length; i++) {
                expressStateArray[i] = null;
            }
        }
        // The list is redrawn so each row's checkbox picks up the new flag, then the totals and
        // button are recomputed from the arrays.
        notifyDataSetChanged();
        setTips();
        setIsDisplayButton();
    }

    /**
     * 统计并显示已选包裹的数量及总重量
     */
    private void setTips() {
        // Starts at scale 2 so the shown total keeps at least two decimals, e.g. 0.00 plus 3.1
        // plus 4 gives 7.10.
        BigDecimal decimal = new BigDecimal("0.00");
        int num = 0;
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                num += 1;
                InfoArrayObject object = mDataList.get(i);
                // Only parcels with an actual weight add to the total; a ticked parcel with a
                // volume weight but no actual weight still counts toward num yet adds nothing.
                if (object.getFactualweight() != null && (!object.getFactualweight().equals(""))) {
                    String factualWeight = object.getFactualweight();
                    String volumeWeight = object.getVloumeweight();
                    BigDecimal factual = new BigDecimal(factualWeight);
                    if (volumeWeight != null && (!volumeWeight.equals(""))) {
                        // Chargeable weight is the larger of the two values, e.g. actual 2.5 and
                        // volume 3.1 adds 3.1; equal values add the actual weight.
                        BigDecimal volume = new BigDecimal(volumeWeight);

                        // 1.实际重量>抛重, 则, 取实际重量
                        // 2.实际重量=抛重, 则, 取实际重量
                        // 3.实际重量<抛重, 则, 取抛重
                        if (volume.compareTo(factual) > 0) {
                            decimal = decimal.add(volume);
                        } else if (volume.compareTo(factual) < 0) {
                            decimal = decimal.add(factual);
                        } else {
                            decimal = decimal.add(factual);
                        }
                    } else {
                        // Without a volume weight, the actual weight is added as it is.
                        decimal = decimal.add(factual);
                    }
                }
            }
        }

        // 已经选择包裹的 总重量 及 数量
        this.totalWeight = decimal.toPlainString();
        // Cached so getTotalWeight and getQuantity return the last computed values without
        // recounting.
        this.quantity = num;

        // Shows ticked parcels over all parcels, e.g. 2 ticked out of 5 gives 已選擇 2/5.
        String itemCountNumber = "已選擇 " + num + "/" + mDataList.size();
        tvItemCountNumber.setText(itemCountNumber);
        tvSelectedSumWeight.setText(decimal.toPlainString());
        tvSelectedSumWeightUnit.setText(weightUnitLB);
    }

    /**
     * If any recorded state equals one of the two listed strings, the button reads 預先集運 with its
     * own background and the weight views hide; otherwise it reads 正式集運 and the weight views show.
     */
    private void setIsDisplayButton() {
        boolean isFlag = false;
        // Null entries, which stand for unticked parcels, are skipped, and the first match ends
        // the scan.
        for (int i = 0; i < expressStateArray.length; i++) {
            if (expressStateArray[i] != null) {
                if (expressStateArray[i].equals("已簽收")
                        || expressStateArray[i].equals("空運中")) {
                    isFlag = true;
                    break;
                }
            }
        }
        if (isFlag) {
            btnAdvanceStartShipping.setVisibility(View.VISIBLE);
            btnAdvanceStartShipping.setText("預先集運");
            Drawable mDrawable = context.getResources().getDrawable((R.drawable.shape_advance_shipping_button_background));
            btnAdvanceStartShipping.setBackgroundDrawable(mDrawable);

            tvWeightDescription.setVisibility(View.GONE);
            tvSelectedSumWeight.setVisibility(View.GONE);
            tvSelectedSumWeightUnit.setVisibility(View.GONE);
        } else {
            btnAdvanceStartShipping.setVisibility(View.VISIBLE);
            btnAdvanceStartShipping.setText("正式集運");
            Drawable mDrawable = context.getResources().getDrawable((R.drawable.button_next_oversea));
            btnAdvanceStartShipping.setBackgroundDrawable(mDrawable);

            tvWeightDescription.setVisibility(View.VISIBLE);
            tvSelectedSumWeight.setVisibility(View.VISIBLE);
            tvSelectedSumWeightUnit.setVisibility(View.VISIBLE);
        }
        // Runs after either branch, so with nothing ticked the button is hidden whichever mode was
        // chosen.
        if (!judgeCheckArray()) {
            btnAdvanceStartShipping.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true as soon as one parcel is ticked, and false for an empty list.
     */
    private boolean judgeCheckArray() {

        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取已经踢选的List集合
     */
    public ArrayList<InfoArrayObject> getSelectedList() {
        // Builds a new list on each call, holding the ticked parcels in list order.
        ArrayList<InfoArrayObject> arrayList = new ArrayList<InfoArrayObject>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                arrayList.add(mDataList.get(i));
            }
        }
        return arrayList;
    }

    /**
     * 获取已选包裹的总重量
     */
    public String getTotalWeight() {
        return totalWeight;
    }

    /**
     * 获取已选包裹的数量
     */
    public int getQuantity() {
        return quantity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Holder pattern: a new row is inflated and its views looked up once, then the holder is
        // kept in the view's tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_merge_international, parent, false);
            holder = new ViewHolder();

            holder.tvWarehouse = (TextView) convertView.findViewById(R.id.item_merge_international_tv_warehouse);
            holder.tvExpressNumber = (TextView) convertView.findViewById(R.id.mergeone_expressnum);
            holder.tvExpressCompany = (TextView) convertView.findViewById(R.id.mergeone_expresscom);
            holder.tvFactualWeightValues = (TextView) convertView.findViewById(R.id.item_merge_international_tv_factual_weight_value);
            holder.tvVolumesWeight = (TextView) convertView.findViewById(R.id.mergeone_vloumeweight_values);
            holder.mergeone_vloumemark_values = (TextView) convertView.findViewById(R.id.mergeone_vloumemark_values);
            holder.tvGoodsName = (TextView) convertView.findViewById(R.id.item_merge_international_tv_goods_name_value);
            holder.tvRemark = (TextView) convertView.findViewById(R.id.item_merge_international_tv_remark_value);
            holder.mergeone_importdate_values = (TextView) convertView.findViewById(R.id.mergeone_importdate_values);
            holder.mergeone_chaochang_values = (TextView) convertView.findViewById(R.id.mergeone_chaochang_values);
            holder.mergeone_chaozhong_values = (TextView) convertView.findViewById(R.id.mergeone_chaozhong_values);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_merge_international_checkbox);
            holder.tvBranchRepository = (TextView) convertView.findViewById(R.id.item_merge_one_tv_branch_repository);
            holder.tvExpressState = (TextView) convertView.findViewById(R.id.item_merge_international_tv_express_state);

            //超重,超长,体积重，标签
            holder.tvDeadline = (TextView) convertView.findViewById(R.id.goods_state_tv_deadline_value);
            holder.mergeone_chaozhong_rl = (RelativeLayout) convertView.findViewById(R.id.mergeone_chaozhong_rl);
            holder.mergeone_chaochang_rl = (RelativeLayout) convertView.findViewById(R.id.mergeone_chaochang_rl);
            holder.mergeone_vloumeweight_rl = (RelativeLayout) convertView.findViewById(R.id.mergeone_vloumeweight_rl);
            holder.mergeone_vloumemark_rl = (RelativeLayout) convertView.findViewById(R.id.mergeone_vloumemark_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field below is rebound, and each optional row is both hidden and cleared when its
        // value is empty, because a recycled view still shows the previous parcel's values.
        final InfoArrayObject infoArrayObject = mDataList.get(position);

        holder.tvWarehouse.setText(infoArrayObject.getWarehouse());// 仓库
        holder.tvExpressNumber.setText(infoArrayObject.getExpressnum());// 快递单号
        holder.tvExpressCompany.setText(infoArrayObject.getExpresscom());// 快递公司
        holder.tvRemark.setText(infoArrayObject.getRemark());// 备注
        holder.tvGoodsName.setText(infoArrayObject.getGoodsname());// 物品内容

        // 实际重量
        if (infoArrayObject.getFactualweight() != null && !infoArrayObject.getFactualweight().equals("")) {
            holder.tvFactualWeightValues.setText(StringUtils.holdString2f(infoArrayObject.getFactualweight())
                    + weightUnitLB);
        } else {
            holder.tvFactualWeightValues.setText("");
        }

        holder.tvBranchRepository.setText(infoArrayObject.getExpressnum_warehouse());// 分行货品单号
        holder.tvExpressState.setText(infoArrayObject.getExpstate());// 转运包裹的状态值

        // 复选框
        holder.checkBox.setChecked(checked[position]);

        //类目信息 超重，超长，体积重
        String chaozhong = infoArrayObject.getChaozhong();
        String chaochang = infoArrayObject.getChaochang();
        // The overweight row shows only for a non-empty value, with the lb suffix; overlength is
        // shown with a metre suffix and no number formatting.
        if (!StringUtils.isEmpty(chaozhong)) {
            holder.mergeone_chaozhong_rl.setVisibility(View.VISIBLE);
            holder.mergeone_chaozhong_values.setText(StringUtils.holdString2f(chaozhong) + weightUnitLB);
        } else {
            holder.mergeone_chaozhong_rl.setVisibility(View.GONE);
            holder.mergeone_chaozhong_values.setText("");
        }
        if (!StringUtils.isEmpty(chaochang)) {
            holder.mergeone_chaochang_rl.setVisibility(View.VISIBLE);
            holder.mergeone_chaochang_values.setText(chaochang + " 米");
        } else {
            holder.mergeone_chaochang_rl.setVisibility(View.GONE);
            holder.mergeone_chaochang_values.setText("");
        }
        // The volume weight row follows the same show-or-hide rule and is formatted like the
        // actual weight.
        String vloumeweight = infoArrayObject.getVloumeweight();
        if (!StringUtils.isEmpty(vloumeweight)) {
            holder.mergeone_vloumeweight_rl.setVisibility(View.VISIBLE);
            holder.tvVolumesWeight.setText(StringUtils.holdString2f(vloumeweight) + weightUnitLB);
        } else {
            holder.mergeone_vloumeweight_rl.setVisibility(View.GONE);
            holder.tvVolumesWeight.setText("");
        }

        String vloumemark = infoArrayObject.getVloumemark();
        if (!StringUtils.isEmpty(vloumemark)) {
            holder.mergeone_vloumemark_rl.setVisibility(View.VISIBLE);
            holder.mergeone_vloumemark_values.setText(vloumemark);
        } else {
            holder.mergeone_vloumemark_rl.setVisibility(View.GONE);
            holder.mergeone_vloumemark_values.setText("");
        }

        // Copied into a final local so the click listener can reach this row's checkbox.
        final ViewHolder finalHolder = holder;


        // The whole row, not just the checkbox, toggles selection; a new listener is set on each
        // bind so it captures the current position and parcel.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checked[position] = !checked[position];

                String expressState = infoArrayObject.getExpstate();

                // Keeps expressStateArray in step with checked: it holds the parcel's state while
                // ticked and null once unticked.
                expressStateArray[position] = checked[position] ? expressState : null;

                finalHolder.checkBox.setChecked(checked[position]);

                // Totals and button update at once without notifyDataSetChanged, since only this
                // row's checkbox changed and it has been set directly.
                setTips();
                setIsDisplayButton();
            }
        });


        // 计算停留天数

        String mleavetime = infoArrayObject.getImportdate();
        if ((mleavetime != null) && !(mleavetime.equals(""))) {
            try {
                Date date = dateFormat.parse(mleavetime);
                // Remaining days are placePeriod minus what FormatUtil.computeLeadTime returns for
                // the import time, e.g. 30 and 12 give 18天.
                holder.tvDeadline.setText(String.valueOf(placePeriod - FormatUtil.computeLeadTime(date.getTime())) + "天");

                //包裹入库时间
                Calendar ca = Calendar.getInstance();
                ca.setTimeInMillis(date.getTime());
                // Calendar months are zero-based, hence the plus one; the parts are not
                // zero-padded, so a single-digit month or day shows as one digit.
                String str = new StringBuilder().append(ca.get(Calendar.YEAR)).append("-")
                        .append((ca.get(Calendar.MONTH) + 1)).append("-")
                        .append(ca.get(Calendar.DAY_OF_MONTH)).toString();
                holder.mergeone_importdate_values.setText(str);

            } catch (Exception e) {
                // A parse failure is logged and the row is still returned.
                e.printStackTrace();
            }
        } else {
            // Without an import date, both the deadline and the date text are cleared.
            holder.tvDeadline.setText("");
            holder.mergeone_importdate_values.setText("");
        }

        return convertView;
    }

    /**
     * Holds the row's looked-up views so recycling avoids repeated findViewById calls.
     */
    private class ViewHolder {
        TextView tvWarehouse;//仓库
        TextView tvExpressNumber;//快递单号
        TextView tvExpressCompany;//快递公司
        TextView tvFactualWeightValues;//实际重量
        TextView tvVolumesWeight;//体积重
        TextView mergeone_vloumemark_values;
        TextView tvGoodsName;//物品内容
        TextView tvRemark;//备注

        CheckBox checkBox;
        TextView tvBranchRepository;// 分行货品单号
        TextView tvExpressState;// 转运包裹的状态值

        TextView tvDeadline; //离最晚搬离时间
        TextView mergeone_importdate_values;
        RelativeLayout mergeone_chaozhong_rl;
        TextView mergeone_chaozhong_values;
        RelativeLayout mergeone_chaochang_rl;
        TextView mergeone_chaochang_values;
        RelativeLayout mergeone_vloumeweight_rl;

        RelativeLayout mergeone_vloumemark_rl;

    }


}
