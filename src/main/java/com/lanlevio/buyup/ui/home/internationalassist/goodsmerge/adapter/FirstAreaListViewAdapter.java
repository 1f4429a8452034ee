/*
 * Supplies rows for the first-level area list and paints the row at selectItem white and every
 * other row grey. setSelectItem only stores the index and does not refresh anything, so the owner
 * must refresh the list afterwards for the new highlight to appear.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlevio.buyup.R;

import java.util.List;

/**
 * 區域選擇彈出框的第一級ListView：每行一個一級區域名稱，選中的一行以白底顯示
 */
public class FirstAreaListViewAdapter extends BaseAdapter {

    private List<String> data;
    private Context context;
    /**
     * -1 matches no position, so at first no row is highlighted.
     */
    private int selectItem = -1;//选中的行

    public FirstAreaListViewAdapter(List<String> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem and getView still assume the list is non-null.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvFirstArea;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_first_area_adapter, null);
            tvFirstArea = convertView.findViewById(R.id.item_first_area);
            // The TextView is kept as the tag, so recycled rows skip findViewById.
            convertView.setTag(tvFirstArea);
        } else {
            tvFirstArea = (TextView) convertView.getTag();
        }
        tvFirstArea.setText(data.get(position));
        //选中的一行白底，其余灰底
        if (position == selectItem) {
            // Both branches set a colour because a recycled view would otherwise keep the previous
            // row's background.
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.un_color));
        }
        return convertView;
    }
}
