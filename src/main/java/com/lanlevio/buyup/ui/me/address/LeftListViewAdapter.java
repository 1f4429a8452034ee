/*
 * Adapter for the first-level column: each row shows an entry's name, and the row whose position
 * equals selectItem gets a gray background while the others are white. The list is held by
 * reference and exposed through getData, so callers append to it and then call
 * notifyDataSetChanged.
 */
package com.lanlevio.buyup.ui.me.address;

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
 * 地区选择的左边一列（第一层），选中的一行用灰色底标出
 */
public class LeftListViewAdapter extends BaseAdapter {

    private final List<FirstLevelEntity> data;
    private final Context context;
    //选中的位置，-1 是没有选中
    private int selectItem = -1;

    public LeftListViewAdapter(List<FirstLevelEntity> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public List<FirstLevelEntity> getData() {
        return data;
    }

    public int getSelectItem() {
        return selectItem;
    }

    /**
     * Only stores the index; the caller must call notifyDataSetChanged to repaint the highlight.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows.
        return null == data ? 0 : data.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_second_area_adapter, parent, false);
        }
        TextView tvArea = convertView.findViewById(R.id.item_second_area);
        tvArea.setText(data.get(position).getName());
        // Set on every bind because convertView may be a recycled row that was last painted as the
        // selected one.
        convertView.setBackgroundColor(position == selectItem ? Color.parseColor("#EEEEEE") : Color.WHITE);
        return convertView;
    }
}
