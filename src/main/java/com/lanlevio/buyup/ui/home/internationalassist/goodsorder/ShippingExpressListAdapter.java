/*
 * Shows one shipping-express record per row of a list view. Each row is filled with warehouse,
 * tracking number, courier, goods name, state, weights, volume note, over-length and over-weight
 * values, remark and import date. The adapter reads straight from a list it holds by reference,
 * which the constructor or setNewData supplies and which getCount, getItem and getView all index.
 * getView inflates a row once, caches its child views in a ViewHolder stored as the view's tag,
 * and on later calls reuses that holder to rebind the text. Optional sections are shown or hidden
 * per row depending on whether their string is null or empty.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.rxretrofit.result.ShippingExpressForGlobalEntity;

import java.util.List;

/**
 * Row data comes only from the held list; the adapter keeps no copy and adds no sorting or
 * filtering, so row order is list order.
 */
public class ShippingExpressListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Not final so setNewData can swap it; it may be null, which getCount reports as zero rows.
     */
    private List<ShippingExpressForGlobalEntity> shippingExpressForGlobalEntityList;

    /**
     * The list is kept by reference, so later changes to the caller's list show up only once the
     * adapter is told to redraw, for example through setNewData.
     */
    public ShippingExpressListAdapter(Context context, List<ShippingExpressForGlobalEntity> shippingExpressForGlobalEntityList) {
        this.context = context;
        this.shippingExpressForGlobalEntityList = shippingExpressForGlobalEntityList;
    }

    /**
     * Replaces the reference rather than merging, so the old rows vanish; notifyDataSetChanged
     * makes the attached list view call getCount and getView again with the new contents.
     */
    public void setNewData(List<ShippingExpressForGlobalEntity> shippingExpressForGlobalEntityList) {
        this.shippingExpressForGlobalEntityList = shippingExpressForGlobalEntityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list view asks for no rows and getItem and
        // getView are not reached for it.
        return shippingExpressForGlobalEntityList == null ? 0 : shippingExpressForGlobalEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entity at that index; position must lie between 0 and getCount() - 1.
        return shippingExpressForGlobalEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as its id, so an id names a slot rather than a record, and after
        // setNewData the same id can refer to a different entity.
        return position;
    }

    /**
     * Called by the list view for each visible row; convertView is either null or a row this
     * method built earlier, which is why its tag can be cast back to ViewHolder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View contentView;
        // First use of a row: inflate the layout and look up every child once, so scrolling does
        // not repeat the findViewById calls.
        if(convertView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.item_shipping_express_list, null);

            TextView textViewWarehouse = contentView.findViewById(R.id.item_shipping_express_list_text_view_warehouse);
            TextView textViewExpressNumber = contentView.findViewById(R.id.item_shipping_express_list_text_view_express_number_value);
            TextView textViewExpressCompany = contentView.findViewById(R.id.item_shipping_express_list_text_view_express_company);
            TextView textViewGoodsName = contentView.findViewById(R.id.item_shipping_express_list_text_view_goods_name);
            TextView textViewExpressState = contentView.findViewById(R.id.item_shipping_express_list_text_view_express_state);
            RelativeLayout relativeLayoutWeight = contentView.findViewById(R.id.item_shipping_express_list_relative_layout_weight);
            TextView textViewWeight = contentView.findViewById(R.id.item_shipping_express_list_text_view_weight);
            RelativeLayout relativeLayoutVolumeWeight = contentView.findViewById(R.id.item_shipping_express_list_relative_layout_volume_weight);
            TextView textViewVolumeWeight = contentView.findViewById(R.id.item_shipping_express_list_text_view_volume_weight);
            RelativeLayout relativeLayoutVolumeDescription = contentView.findViewById(R.id.item_shipping_express_list_relative_layout_volume_description);
            TextView textViewVolumeDescription = contentView.findViewById(R.id.item_shipping_express_list_text_view_volume_description);
            RelativeLayout relativeLayoutOverLength = contentView.findViewById(R.id.item_shipping_express_list_relative_layout_over_length);
            TextView textViewOverLength = contentView.findViewById(R.id.item_shipping_express_list_text_view_over_length);
            RelativeLayout relativeLayoutOverWeight = contentView.findViewById(R.id.item_shipping_express_list_relative_layout_over_weight);
            TextView textViewOverWeight = contentView.findViewById(R.id.item_shipping_express_list_text_view_over_weight);
            TextView textViewRemark = contentView.findViewById(R.id.item_shipping_express_list_text_view_remark);
            TextView textViewDateTime = contentView.findViewById(R.id.item_shipping_express_list_text_view_date_time);

            holder = new ViewHolder();
            holder.setTextViewWarehouse(textViewWarehouse);
            holder.setTextViewExpressNumber(textViewExpressNumber);
            holder.setTextViewExpressCompany(textViewExpressCompany);
            holder.setTextViewGoodsName(textViewGoodsName);
            holder.setTextViewExpressState(textViewExpressState);
            holder.setRelativeLayoutWeight(relativeLayoutWeight);
            holder.setTextViewWeight(textViewWeight);
            holder.setRelativeLayoutVolumeWeight(relativeLayoutVolumeWeight);
            holder.setTextViewVolumeWeight(textViewVolumeWeight);
            holder.setRelativeLayoutVolumeDescription(relativeLayoutVolumeDescription);
            holder.setTextViewVolumeDescription(textViewVolumeDescription);
            holder.setRelativeLayoutOverLength(relativeLayoutOverLength);
            holder.setTextViewOverLength(textViewOverLength);
            holder.setRelativeLayoutOverWeight(relativeLayoutOverWeight);
            holder.setTextViewOverWeight(textViewOverWeight);
            holder.setTextViewRemark(textViewRemark);
            holder.setTextViewDateTime(textViewDateTime);

            // The tag carries the holder to later calls that receive this view as convertView.
            contentView.setTag(holder);
        } else {
            // A recycled row still shows the previous entity's text and visibility, so everything
            // below must be set again for this position.
            contentView = convertView;
            holder = (ViewHolder) contentView.getTag();
        }

        // All texts are set before the visibility checks, so a hidden section still gets its value
        // and is already filled if a later bind shows it.
        ShippingExpressForGlobalEntity shippingExpressForGlobalEntity = shippingExpressForGlobalEntityList.get(position);
        holder.getTextViewWarehouse().setText(shippingExpressForGlobalEntity.getWarehouse());
        holder.getTextViewExpressNumber().setText(shippingExpressForGlobalEntity.getExpressnum());
        holder.getTextViewExpressCompany().setText(shippingExpressForGlobalEntity.getExpresscom());
        holder.getTextViewGoodsName().setText(shippingExpressForGlobalEntity.getGoodsname());
        holder.getTextViewExpressState().setText(shippingExpressForGlobalEntity.getExpstate());

        // These five optional values are kept in locals because each is used twice: once as text
        // and once to decide whether its section is shown.
        String factualweight = shippingExpressForGlobalEntity.getFactualweight();
        holder.getTextViewWeight().setText(factualweight);
        String vloumeweight = shippingExpressForGlobalEntity.getVloumeweight();
        holder.getTextViewVolumeWeight().setText(vloumeweight);
        String vloumemark = shippingExpressForGlobalEntity.getVloumemark();
        holder.getTextViewVolumeDescription().setText(vloumemark);
        String chaochang = shippingExpressForGlobalEntity.getChaochang();
        holder.getTextViewOverLength().setText(chaochang);
        String chaozhong = shippingExpressForGlobalEntity.getChaozhong();
        holder.getTextViewOverWeight().setText(chaozhong);
        holder.getTextViewRemark().setText(shippingExpressForGlobalEntity.getRemark());
        holder.getTextViewDateTime().setText(shippingExpressForGlobalEntity.getImportdate());

        // Both branches are needed because rows are recycled. If chaochang is "" on row 3, the
        // over-length section becomes GONE. If that view is then reused for row 9, whose chaochang
        // is "2", the section must be set back to VISIBLE or the value would stay hidden. The same
        // null-or-empty test drives the four sections below.
        if(chaochang == null || chaochang.equals("")) {
            holder.getRelativeLayoutOverLength().setVisibility(View.GONE);
        } else {
            holder.getRelativeLayoutOverLength().setVisibility(View.VISIBLE);
        }

        if(chaozhong == null || chaozhong.equals("")) {
            holder.getRelativeLayoutOverWeight().setVisibility(View.GONE);
        } else {
            holder.getRelativeLayoutOverWeight().setVisibility(View.VISIBLE);
        }

        if(vloumeweight == null || vloumeweight.equals("")) {
            holder.getRelativeLayoutVolumeWeight().setVisibility(View.GONE);
        } else {
            holder.getRelativeLayoutVolumeWeight().setVisibility(View.VISIBLE);
        }

        if(vloumemark == null || vloumemark.equals("")) {
            holder.getRelativeLayoutVolumeDescription().setVisibility(View.GONE);
        } else {
            holder.getRelativeLayoutVolumeDescription().setVisibility(View.VISIBLE);
        }

        // Factual weight follows the same rule; a whitespace-only string such as " " is not empty
        // and keeps the section visible.
        if(factualweight == null || factualweight.equals("")) {
            holder.getRelativeLayoutWeight().setVisibility(View.GONE);
        } else {
            holder.getRelativeLayoutWeight().setVisibility(View.VISIBLE);
        }

        return contentView;
    }

    /**
     * Holds the child views of one inflated row; it is filled once right after inflation and then
     * only read by getView through its getters.
     */
    private class ViewHolder {

        /**
         * The RelativeLayout fields are the sections getView toggles between VISIBLE and GONE; the
         * TextView fields receive the entity's strings.
         */
        private TextView textViewWarehouse;
        private TextView textViewExpressNumber;
        private TextView textViewExpressCompany;
        private TextView textViewGoodsName;
        private TextView textViewExpressState;
        private RelativeLayout relativeLayoutWeight;
        private TextView textViewWeight;
        private RelativeLayout relativeLayoutVolumeWeight;
        private TextView textViewVolumeWeight;
        private RelativeLayout relativeLayoutVolumeDescription;
        private TextView textViewVolumeDescription;
        private RelativeLayout relativeLayoutOverLength;
        private TextView textViewOverLength;
        private RelativeLayout relativeLayoutOverWeight;
        private TextView textViewOverWeight;
        private TextView textViewRemark;
        private TextView textViewDateTime;

        /**
         * Each getter returns the view stored by its matching setter, and none checks for null, so
         * every id looked up in getView must exist in the row layout.
         */
        public TextView getTextViewWarehouse() {
            return textViewWarehouse;
        }

        public void setTextViewWarehouse(TextView textViewWarehouse) {
            this.textViewWarehouse = textViewWarehouse;
        }

        public TextView getTextViewExpressNumber() {
            return textViewExpressNumber;
        }

        public void setTextViewExpressNumber(TextView textViewExpressNumber) {
            this.textViewExpressNumber = textViewExpressNumber;
        }

        public TextView getTextViewExpressCompany() {
            return textViewExpressCompany;
        }

        public void setTextViewExpressCompany(TextView textViewExpressCompany) {
            this.textViewExpressCompany = textViewExpressCompany;
        }

        public TextView getTextViewGoodsName() {
            return textViewGoodsName;
        }

        public void setTextViewGoodsName(TextView textViewGoodsName) {
            this.textViewGoodsName = textViewGoodsName;
        }

        public TextView getTextViewExpressState() {
            return textViewExpressState;
        }

        public void setTextViewExpressState(TextView textViewExpressState) {
            this.textViewExpressState = textViewExpressState;
        }

        public RelativeLayout getRelativeLayoutWeight() {
            return relativeLayoutWeight;
        }

        public void setRelativeLayoutWeight(RelativeLayout relativeLayoutWeight) {
            this.relativeLayoutWeight = relativeLayoutWeight;
        }

        public TextView getTextViewWeight() {
            return textViewWeight;
        }

        public void setTextViewWeight(TextView textViewWeight) {
            this.textViewWeight = textViewWeight;
        }

        public RelativeLayout getRelativeLayoutVolumeWeight() {
            return relativeLayoutVolumeWeight;
        }

        public void setRelativeLayoutVolumeWeight(RelativeLayout relativeLayoutVolumeWeight) {
            this.relativeLayoutVolumeWeight = relativeLayoutVolumeWeight;
        }

        public TextView getTextViewVolumeWeight() {
            return textViewVolumeWeight;
        }

        public void setTextViewVolumeWeight(TextView textViewVolumeWeight) {
            this.textViewVolumeWeight = textViewVolumeWeight;
        }

        public RelativeLayout getRelativeLayoutVolumeDescription() {
            return relativeLayoutVolumeDescription;
        }

        public void setRelativeLayoutVolumeDescription(RelativeLayout relativeLayoutVolumeDescription) {
            this.relativeLayoutVolumeDescription = relativeLayoutVolumeDescription;
        }

        public TextView getTextViewVolumeDescription() {
            return textViewVolumeDescription;
        }

        public void setTextViewVolumeDescription(TextView textViewVolumeDescription) {
            this.textViewVolumeDescription = textViewVolumeDescription;
        }

        public RelativeLayout getRelativeLayoutOverLength() {
            return relativeLayoutOverLength;
        }

        public void setRelativeLayoutOverLength(RelativeLayout relativeLayoutOverLength) {
            this.relativeLayoutOverLength = relativeLayoutOverLength;
        }

        public TextView getTextViewOverLength() {
            return textViewOverLength;
        }

        public void setTextViewOverLength(TextView textViewOverLength) {
            this.textViewOverLength = textViewOverLength;
        }

        public RelativeLayout getRelativeLayoutOverWeight() {
            return relativeLayoutOverWeight;
        }

        public void setRelativeLayoutOverWeight(RelativeLayout relativeLayoutOverWeight) {
            this.relativeLayoutOverWeight = relativeLayoutOverWeight;
        }

        public TextView getTextViewOverWeight() {
            return textViewOverWeight;
        }

        public void setTextViewOverWeight(TextView textViewOverWeight) {
            this.textViewOverWeight = textViewOverWeight;
        }

        public TextView getTextViewRemark() {
            return textViewRemark;
        }

        public void setTextViewRemark(TextView textViewRemark) {
            this.textViewRemark = textViewRemark;
        }

        /**
         * The date-time view has no visibility toggle; getView always writes the import date into
         * it.
         */
        public TextView getTextViewDateTime() {
            return textViewDateTime;
        }

        public void setTextViewDateTime(TextView textViewDateTime) {
            this.textViewDateTime = textViewDateTime;
        }

    }

}
