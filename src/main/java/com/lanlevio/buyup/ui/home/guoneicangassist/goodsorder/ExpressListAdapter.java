/*
 * Feeds a ListView with one row per NoOrderPayFreightDetailDataItem. getView either inflates a new
 * row and caches its child views in a ViewHolder stored as the view's tag, or reuses a recycled
 * row's holder. It then binds the item's fields to those views. Weights are passed through
 * StringUtils.holdString2f and given a kilogram suffix. Four optional blocks are shown or hidden
 * depending on whether their value is empty. setNewData swaps the whole list and asks the ListView
 * to rebuild its rows.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.domain.NoOrderPayFreightDetailData;

import java.util.List;

/**
 * Rows are built from a single layout, and every position uses the same view type.
 */
public class ExpressListAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to read the kilogram string resource while binding.
     */
    private final Context                                                context;
    /**
     * The adapter keeps the caller's list reference rather than a copy of its own. It must not be
     * null, because getCount and getView dereference it.
     */
    private       List<NoOrderPayFreightDetailData.NoOrderPayFreightDetailDataItem> mDataList;

    public ExpressListAdapter(Context context,
                              List<NoOrderPayFreightDetailData.NoOrderPayFreightDetailDataItem> mDataList) {
        this.context = context;
        this.mDataList = mDataList;


    }

    /**
     * Replaces the reference and then notifies observers so the ListView asks for views again.
     * Without the notify call, the list would keep drawing rows from the old data.
     */
    public void setNewData(List<NoOrderPayFreightDetailData.NoOrderPayFreightDetailDataItem> dataList) {
        this.mDataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count is simply the list size, so an empty list yields an empty ListView.
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // contentView is non-null when the ListView offers a recycled row that was inflated
        // earlier by this adapter, so its tag already holds a ViewHolder.
        ViewHolder holder = null;
        if (contentView == null) {
            // Inflating with the parent but attachToRoot false lets the row pick up the parent's
            // layout params. The AdapterView then adds the view itself, since an AdapterView
            // refuses direct addView calls.
            contentView = LayoutInflater.from(context).inflate(R.layout.item_goodsnoorderpay_detailfragmet,
                    parent, false);
            holder = new ViewHolder();
            holder.setGoogsnoorder_detail_expressnum_tv((TextView) contentView
                    .findViewById(R.id.googsnoorder_detail_expressnum_tv));
            holder.setGoogsnoorder_detail_expresscom_tv((TextView) contentView
                    .findViewById(R.id.googsnoorder_detail_expresscom_tv));
            holder.setGoogsnoorder_detail_factualweight_tv((TextView) contentView
                    .findViewById(R.id.googsnoorder_detail_factualweight_tv));
            holder.setGoogsnoorder_detail_goodstype_tv((TextView) contentView
                    .findViewById(R.id.googsnoorder_detail_goodstype_tv));
            holder.setGoogsnoorder_detail_goodstyperemark_tv((TextView) contentView
                    .findViewById(R.id.googsnoorder_detail_goodstyperemark_tv));
            holder.setGoogsnoorder_detail_cutremark_tv((TextView) contentView
                    .findViewById(R.id.googsnoorder_detail_cutremark_tv));
            holder.setGoogsnoorder_detail_importdate_tv((TextView) contentView
                    .findViewById(R.id.googsnoorder_detail_importdate_tv));



            holder.setGoogsnoorder_detail_vloumeweight_tv((TextView) contentView
                    .findViewById(R.id.googsnoorder_detail_vloumeweight_tv));
            holder.setGoogsnoorder_detail_vloumemark_tv((TextView) contentView
                    .findViewById(R.id.googsnoorder_detail_vloumemark_tv));
            holder.setGoogsnoorder_detail_chaozhong_tv((TextView) contentView
                    .findViewById(R.id.googsnoorder_detail_chaozhong_tv));
            holder.setGoogsnoorder_detail_goodslength_tv((TextView) contentView
                    .findViewById(R.id.googsnoorder_detail_goodslength_tv));

            holder.setGoogsnoorder_detail_title_vloumeweight_rl((RelativeLayout) contentView
                    .findViewById(R.id.googsnoorder_detail_title_vloumeweight_rl));
            holder.setGoogsnoorder_detail_title_vloumemark_rl((RelativeLayout) contentView
                    .findViewById(R.id.googsnoorder_detail_title_vloumemark_rl));
            holder.setGoogsnoorder_detail_title_chaozhong_rl((RelativeLayout) contentView
                    .findViewById(R.id.googsnoorder_detail_title_chaozhong_rl));
            holder.setGoogsnoorder_detail_title_goodslength_rl((RelativeLayout) contentView
                    .findViewById(R.id.googsnoorder_detail_title_goodslength_rl));
            // Storing the holder on the view lets a recycled row skip every findViewById lookup
            // above.
            contentView.setTag(holder);
        } else {
        // This cast relies on each row view having been created in the branch above, which is the
        // only place the tag is set.
        holder = (ViewHolder) contentView.getTag();
        }



        // Every field is rebound on each call, because a recycled row still shows whatever the
        // previous item put into it.
        NoOrderPayFreightDetailData.NoOrderPayFreightDetailDataItem itemData = mDataList.get(position);
        holder.getGoogsnoorder_detail_expressnum_tv().setText(itemData.getExpressnum());
        holder.getGoogsnoorder_detail_expresscom_tv().setText(itemData.getExpresscom());
        // The actual weight is formatted by holdString2f and then followed by the mo_kg string.
        // The volume weight and overweight values below are displayed the same way.
        String weight = StringUtils.holdString2f(itemData.getFactualweight());
        holder.getGoogsnoorder_detail_factualweight_tv().setText(weight +context.getString(R.string.mo_kg));

        holder.getGoogsnoorder_detail_goodstype_tv().setText(itemData.getGoodstype());
        holder.getGoogsnoorder_detail_goodstyperemark_tv().setText(itemData.getGoodstyperemark());
        holder.getGoogsnoorder_detail_cutremark_tv().setText(itemData.getCutremark());

        String importdate = itemData.getImportdate();
        // Only the text before the first space is shown. For example, "12 34" gives indexOf 2, and
        // substring(0, 2) yields "12".
        if (importdate.contains(" ")) {
            String tempDate = importdate.substring(0, importdate.indexOf(" "));
            holder.getGoogsnoorder_detail_importdate_tv().setText(tempDate);
        }


        // The four optional values are read once here. Each of them controls both a value view and
        // the RelativeLayout that wraps that value together with its title.
        String vloumeweightstr = itemData.getVloumeweight();
        String vloumemarkstr = itemData.getVloumemark();
        String chaozhongstr = itemData.getChaozhong();
        String goodslengthstr = itemData.getGoodslength();
        // Each optional block sets visibility in both branches. A recycled row may carry VISIBLE
        // or GONE from the item it showed before, so both states must be written every time.
        if (!StringUtils.isEmpty(vloumeweightstr)) {
            holder.getGoogsnoorder_detail_title_vloumeweight_rl().setVisibility(View.VISIBLE);
            String vloumesum = StringUtils.holdString2f(vloumeweightstr);
            holder.getGoogsnoorder_detail_vloumeweight_tv().setText(vloumesum+context.getString(R.string.mo_kg));
        }else {
            holder.getGoogsnoorder_detail_title_vloumeweight_rl().setVisibility(View.GONE);
        }
        // The volume dimensions are shown as received, with no formatting and no unit.
        if (!StringUtils.isEmpty(vloumemarkstr)) {
            holder.getGoogsnoorder_detail_title_vloumemark_rl().setVisibility(View.VISIBLE);
            holder.getGoogsnoorder_detail_vloumemark_tv().setText(vloumemarkstr);
        }else {
            holder.getGoogsnoorder_detail_title_vloumemark_rl().setVisibility(View.GONE);

        }
        // The overweight value goes through the same two-place formatting and kilogram suffix as
        // the other weights.
        if (!StringUtils.isEmpty(chaozhongstr)) {
            holder.getGoogsnoorder_detail_title_chaozhong_rl().setVisibility(View.VISIBLE);
            String chongzhongstr = StringUtils.holdString2f(chaozhongstr);
            holder.getGoogsnoorder_detail_chaozhong_tv().setText(chongzhongstr+context.getString(R.string.mo_kg));
        }else {
            holder.getGoogsnoorder_detail_title_chaozhong_rl().setVisibility(View.GONE);

        }

        // The length gets a literal metre suffix with surrounding spaces, taken directly from this
        // string rather than from a resource.
        if (!StringUtils.isEmpty(goodslengthstr)) {
            holder.getGoogsnoorder_detail_title_goodslength_rl().setVisibility(View.VISIBLE);
            holder.getGoogsnoorder_detail_goodslength_tv().setText(goodslengthstr+ " 米 ");
        }else {
            holder.getGoogsnoorder_detail_title_goodslength_rl().setVisibility(View.GONE);
        }


        // The same view that was either inflated or recycled is returned, so the ListView can
        // offer it back for reuse later.
        return contentView;
    }

    /**
     * Caches one row's child views; there is one holder per inflated row view. Being a non-static
     * inner class, each holder also keeps a reference to this adapter.
     */
    private class ViewHolder {
        private TextView googsnoorder_detail_expressnum_tv;  //单号
        private TextView googsnoorder_detail_expresscom_tv;  //快递
        private TextView googsnoorder_detail_factualweight_tv;   //实际重量
        private TextView googsnoorder_detail_goodstype_tv;    //品类
        private TextView googsnoorder_detail_goodstyperemark_tv;  //品类备注
        private TextView googsnoorder_detail_cutremark_tv;        //分批
        private TextView googsnoorder_detail_importdate_tv;       //入库日期
        private TextView googsnoorder_detail_vloumeweight_tv;    //体积重
        private TextView googsnoorder_detail_vloumemark_tv;      //体积尺寸
        private TextView googsnoorder_detail_chaozhong_tv;       //超重
        private TextView googsnoorder_detail_goodslength_tv;      //超长

        // 这四个包一层RelativeLayout  分别为 体积重  体积尺寸  超重 超长
        private RelativeLayout googsnoorder_detail_title_vloumeweight_rl;
        private RelativeLayout googsnoorder_detail_title_vloumemark_rl;
        private RelativeLayout googsnoorder_detail_title_chaozhong_rl;
        private RelativeLayout   googsnoorder_detail_title_goodslength_rl;


        /**
         * These accessors are plain pass-throughs. The setters are called only while a new row is
         * inflated, and the getters are called on every bind.
         */
        public TextView getGoogsnoorder_detail_expressnum_tv() {
            return googsnoorder_detail_expressnum_tv;
        }

        public void setGoogsnoorder_detail_expressnum_tv(TextView googsnoorder_detail_expressnum_tv) {
            this.googsnoorder_detail_expressnum_tv = googsnoorder_detail_expressnum_tv;
        }

        public TextView getGoogsnoorder_detail_expresscom_tv() {
            return googsnoorder_detail_expresscom_tv;
        }

        public void setGoogsnoorder_detail_expresscom_tv(TextView googsnoorder_detail_expresscom_tv) {
            this.googsnoorder_detail_expresscom_tv = googsnoorder_detail_expresscom_tv;
        }

        public TextView getGoogsnoorder_detail_factualweight_tv() {
            return googsnoorder_detail_factualweight_tv;
        }

        public void setGoogsnoorder_detail_factualweight_tv(TextView googsnoorder_detail_factualweight_tv) {
            this.googsnoorder_detail_factualweight_tv = googsnoorder_detail_factualweight_tv;
        }

        public TextView getGoogsnoorder_detail_goodstype_tv() {
            return googsnoorder_detail_goodstype_tv;
        }

        public void setGoogsnoorder_detail_goodstype_tv(TextView googsnoorder_detail_goodstype_tv) {
            this.googsnoorder_detail_goodstype_tv = googsnoorder_detail_goodstype_tv;
        }

        public TextView getGoogsnoorder_detail_goodstyperemark_tv() {
            return googsnoorder_detail_goodstyperemark_tv;
        }

        public void setGoogsnoorder_detail_goodstyperemark_tv(TextView googsnoorder_detail_goodstyperemark_tv) {
            this.googsnoorder_detail_goodstyperemark_tv = googsnoorder_detail_goodstyperemark_tv;
        }

        public TextView getGoogsnoorder_detail_importdate_tv() {
            return googsnoorder_detail_importdate_tv;
        }

        public void setGoogsnoorder_detail_importdate_tv(TextView googsnoorder_detail_importdate_tv) {
            this.googsnoorder_detail_importdate_tv = googsnoorder_detail_importdate_tv;
        }

        public TextView getGoogsnoorder_detail_cutremark_tv() {
            return googsnoorder_detail_cutremark_tv;
        }

        public void setGoogsnoorder_detail_cutremark_tv(TextView googsnoorder_detail_cutremark_tv) {
            this.googsnoorder_detail_cutremark_tv = googsnoorder_detail_cutremark_tv;
        }

        public TextView getGoogsnoorder_detail_vloumeweight_tv() {
            return googsnoorder_detail_vloumeweight_tv;
        }

        public void setGoogsnoorder_detail_vloumeweight_tv(TextView googsnoorder_detail_vloumeweight_tv) {
            this.googsnoorder_detail_vloumeweight_tv = googsnoorder_detail_vloumeweight_tv;
        }

        public TextView getGoogsnoorder_detail_vloumemark_tv() {
            return googsnoorder_detail_vloumemark_tv;
        }

        public void setGoogsnoorder_detail_vloumemark_tv(TextView googsnoorder_detail_vloumemark_tv) {
            this.googsnoorder_detail_vloumemark_tv = googsnoorder_detail_vloumemark_tv;
        }

        public TextView getGoogsnoorder_detail_chaozhong_tv() {
            return googsnoorder_detail_chaozhong_tv;
        }

        public void setGoogsnoorder_detail_chaozhong_tv(TextView googsnoorder_detail_chaozhong_tv) {
            this.googsnoorder_detail_chaozhong_tv = googsnoorder_detail_chaozhong_tv;
        }

        public TextView getGoogsnoorder_detail_goodslength_tv() {
            return googsnoorder_detail_goodslength_tv;
        }

        public void setGoogsnoorder_detail_goodslength_tv(TextView googsnoorder_detail_goodslength_tv) {
            this.googsnoorder_detail_goodslength_tv = googsnoorder_detail_goodslength_tv;
        }

        public RelativeLayout getGoogsnoorder_detail_title_vloumeweight_rl() {
            return googsnoorder_detail_title_vloumeweight_rl;
        }

        public void setGoogsnoorder_detail_title_vloumeweight_rl(RelativeLayout googsnoorder_detail_title_vloumeweight_rl) {
            this.googsnoorder_detail_title_vloumeweight_rl = googsnoorder_detail_title_vloumeweight_rl;
        }

        public RelativeLayout getGoogsnoorder_detail_title_vloumemark_rl() {
            return googsnoorder_detail_title_vloumemark_rl;
        }

        public void setGoogsnoorder_detail_title_vloumemark_rl(RelativeLayout googsnoorder_detail_title_vloumemark_rl) {
            this.googsnoorder_detail_title_vloumemark_rl = googsnoorder_detail_title_vloumemark_rl;
        }

        public RelativeLayout getGoogsnoorder_detail_title_chaozhong_rl() {
            return googsnoorder_detail_title_chaozhong_rl;
        }

        public void setGoogsnoorder_detail_title_chaozhong_rl(RelativeLayout googsnoorder_detail_title_chaozhong_rl) {
            this.googsnoorder_detail_title_chaozhong_rl = googsnoorder_detail_title_chaozhong_rl;
        }

        public RelativeLayout getGoogsnoorder_detail_title_goodslength_rl() {
            return googsnoorder_detail_title_goodslength_rl;
        }

        public void setGoogsnoorder_detail_title_goodslength_rl(RelativeLayout googsnoorder_detail_title_goodslength_rl) {
            this.googsnoorder_detail_title_goodslength_rl = googsnoorder_detail_title_goodslength_rl;
        }
    }
}
