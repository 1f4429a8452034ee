/*
 * ListView adapter that shows each AreaNameAndCountEntity as its name followed by its count in
 * brackets. It reuses row views through a tag-stored ViewHolder, so the layout is inflated only
 * for rows that have no recycled view.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.data.AreaNameAndCountEntity;

import java.util.List;

public class SecondAreaListViewAdapterSpecial  extends BaseAdapter {

    private Context context;
    private List<AreaNameAndCountEntity> data;

    public SecondAreaListViewAdapterSpecial(Context context, List<AreaNameAndCountEntity> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * This replaces the list reference rather than copying it, then asks the ListView to redraw;
     * passing null makes getCount report 0.
     */
    public void setData(List<AreaNameAndCountEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout params from XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_second_area_adapter, null);
            TextView tvSecondArea = convertView.findViewById(R.id.item_second_area);
            viewHolder = new ViewHolder(tvSecondArea);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AreaNameAndCountEntity item = data.get(position);
        // For example, name "A" with count 3 gives "A (3)".
        String allChars = item.getName()+" ("+item.getCount()+")";
            viewHolder.getTvSecondArea().setText(allChars);

        return convertView;
    }



    /**
     * Caches the row's TextView so findViewById runs once per inflated row, not on every bind.
     */
    private class ViewHolder {
        private TextView tvSecondArea;

        public ViewHolder(TextView tvSecondArea) {
            this.tvSecondArea = tvSecondArea;
        }

        public TextView getTvSecondArea() {
            return tvSecondArea;
        }

        public void setTvSecondArea(TextView tvSecondArea) {
            this.tvSecondArea = tvSecondArea;
        }
    }

}
