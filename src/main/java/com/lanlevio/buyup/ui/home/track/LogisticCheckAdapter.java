/*
 * Turns a list of tracking steps into timeline rows. Each row shows the step time, an optional
 * state and remark, and a status icon; a step flagged as end gets a different icon and its bottom
 * line is hidden. Rows are inflated from item_goods_track once and reused through a holder cached
 * in the view's tag. setNewData replaces the list reference and notifies the list view, which is
 * how the activity shows each lookup result.
 */
package com.lanlevio.buyup.ui.home.track;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.rxretrofit.result.GetLogisticCheckResult;

import java.util.List;

public class LogisticCheckAdapter extends BaseAdapter {
    private Context context;
    /**
     * Not final, because setNewData swaps the reference without copying, so later edits to the
     * passed list appear on the next redraw.
     */
    private List<GetLogisticCheckResult.Logistic> mDataList;

    public LogisticCheckAdapter(Context context,List<GetLogisticCheckResult.Logistic> list){
        this.context=context;
        this.mDataList=list;
    }

    /**
     * The list passed here must not be null, since getCount reads its size directly.
     */
    public void setNewData(List<GetLogisticCheckResult.Logistic> list){
        this.mDataList=list;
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
        // The position doubles as the id, so ids do not follow their steps when the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // With no recycled row, inflate one and cache its five child views in a holder stored as
        // the tag; a recycled row gets its holder back from the tag.
        if(null==convertView){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_goods_track,parent,false);
            viewHolder=new ViewHolder();
            TextView textViewStateDate=(TextView)convertView.findViewById(R.id.googssearch_statetime);
            TextView textViewNowState=(TextView)convertView.findViewById(R.id.googssearch_state_nowstater);
            TextView textViewRemark=(TextView)convertView.findViewById(R.id.item_goods_track_text_view_remark);
            ImageView imageView=(ImageView)convertView.findViewById(R.id.searchstate_mgView_status);
            View viewTimelineBottom=(View)convertView.findViewById(R.id.item_search_state_list_timeline_bottom);
            viewHolder.setTextViewStateDate(textViewStateDate);
            viewHolder.setTextViewNowState(textViewNowState);
            viewHolder.setTextViewRemark(textViewRemark);
            viewHolder.setImageView(imageView);
            viewHolder.setViewTimelineBottom(viewTimelineBottom);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        GetLogisticCheckResult.Logistic logistic=mDataList.get(position);
        String nowState=logistic.getNowstate();
        String remark=logistic.getRemark();
        // Every view is set on every call, because a recycled row keeps the previous step's text,
        // visibility and icon.
        viewHolder.getTextViewStateDate().setText(logistic.getStatetime());
        // A null or empty state or remark is cleared and set to GONE, so the row takes no space
        // for it; otherwise the text is shown and made VISIBLE again.
        if((null!=nowState) && (!nowState.equals(""))){
            viewHolder.getTextViewNowState().setText(nowState);
            viewHolder.getTextViewNowState().setVisibility(View.VISIBLE);
        }else{
            viewHolder.getTextViewNowState().setText("");
            viewHolder.getTextViewNowState().setVisibility(View.GONE);
        }
        if((null!=remark) && (!remark.equals(""))){
            viewHolder.getTextViewRemark().setText(remark);
            viewHolder.getTextViewRemark().setVisibility(View.VISIBLE);
        }else{
            viewHolder.getTextViewRemark().setText("");
            viewHolder.getTextViewRemark().setVisibility(View.GONE);
        }
        // A step flagged as end gets the end icon, and its bottom view becomes INVISIBLE, which
        // keeps its space in the layout but hides it. Every other step gets the other icon and
        // shows its bottom view.
        if(logistic.isEnd()){
            viewHolder.getImageView().setImageResource(R.mipmap.search_recstateimthree);
            viewHolder.getViewTimelineBottom().setVisibility(View.INVISIBLE);
        }else{
            viewHolder.getImageView().setImageResource(R.mipmap.search_recstateimtwo);
            viewHolder.getViewTimelineBottom().setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the five child views of one inflated row; each row view carries its own instance in
     * its tag.
     */
    private static class ViewHolder{
        private TextView textViewStateDate;
        private TextView textViewNowState;
        private TextView textViewRemark;
        private ImageView imageView;
        private View viewTimelineBottom;

        public TextView getTextViewStateDate() {
            return textViewStateDate;
        }

        public void setTextViewStateDate(TextView textViewStateDate) {
            this.textViewStateDate = textViewStateDate;
        }

        public TextView getTextViewNowState() {
            return textViewNowState;
        }

        public void setTextViewNowState(TextView textViewNowState) {
            this.textViewNowState = textViewNowState;
        }

        public TextView getTextViewRemark() {
            return textViewRemark;
        }

        public void setTextViewRemark(TextView textViewRemark) {
            this.textViewRemark = textViewRemark;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }

        public View getViewTimelineBottom() {
            return viewTimelineBottom;
        }

        public void setViewTimelineBottom(View viewTimelineBottom) {
            this.viewTimelineBottom = viewTimelineBottom;
        }
    }
}
