/*
 * Supplies list rows of logo, title and subtitle from a fixed list of GoodsTrackEntity items. Each
 * row view is inflated from item_logistic_list once and then reused through a holder cached in its
 * tag. The list given to the constructor is kept in a final field and read on every call, so edits
 * to it appear only after the owner notifies the adapter.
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

import java.util.List;

public class GoodsTrackAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Backing rows, held as the same list object the caller passed in; its size and order decide
     * getCount and which entity each position shows.
     */
    private final List<GoodsTrackEntity> goodsTrackEntityList;

    public GoodsTrackAdapter(Context context, List<GoodsTrackEntity> goodsTrackEntityList){
        this.context=context;
        this.goodsTrackEntityList=goodsTrackEntityList;
    }

    @Override
    public int getCount() {
        return goodsTrackEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsTrackEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not stay with its entity when the list is
        // reordered or changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // A null convertView means no recycled row is available: inflate one, look up its three
        // child views once and store them in the tag. A recycled row gets its holder back through
        // getTag, which skips the findViewById calls.
        if(null==convertView){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_logistic_list,parent,false);
            viewHolder=new ViewHolder();
            ImageView imageViewLogo=(ImageView) convertView.findViewById(R.id.item_googs_search_logo);
            TextView textViewTitle=(TextView) convertView.findViewById(R.id.googs_mainsearch_tv);
            TextView textViewSubtitle=(TextView) convertView.findViewById(R.id.item_logistic_list_text_view_subtitle);


            viewHolder.setImageViewLogo(imageViewLogo);
            viewHolder.setTextViewTitle(textViewTitle);
            viewHolder.setTextViewSubtitle(textViewSubtitle);

            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        GoodsTrackEntity goodsTrackEntity=goodsTrackEntityList.get(position);
        // All three views are set on every call, because a recycled row still shows the previous
        // entity's values. The logo is an int resource id and is applied as the view's background,
        // not as its image.
        viewHolder.getImageViewLogo().setBackgroundResource(goodsTrackEntity.getLogo());
        viewHolder.getTextViewTitle().setText(goodsTrackEntity.getTitle());
        viewHolder.getTextViewSubtitle().setText(goodsTrackEntity.getSubtitle());
        return convertView;
    }

    /**
     * Caches the three child views of one inflated row; each row view carries its own instance in
     * its tag.
     */
    private static class ViewHolder{
        private ImageView imageViewLogo;
        private TextView textViewTitle;
        private TextView textViewSubtitle;

        public ImageView getImageViewLogo() {
            return imageViewLogo;
        }

        public void setImageViewLogo(ImageView imageViewLogo) {
            this.imageViewLogo = imageViewLogo;
        }

        public TextView getTextViewTitle() {
            return textViewTitle;
        }

        public void setTextViewTitle(TextView textViewTitle) {
            this.textViewTitle = textViewTitle;
        }

        public TextView getTextViewSubtitle() {
            return textViewSubtitle;
        }

        public void setTextViewSubtitle(TextView textViewSubtitle) {
            this.textViewSubtitle = textViewSubtitle;
        }
    }
}
