/*
 * Adapter for the second-level column: it shows the names in whatever list setData last supplied.
 * It holds that list by reference, so the picker can read the tapped entry back through getData.
 */
package com.lanlevio.buyup.ui.me.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlevio.buyup.R;

import java.util.List;

/**
 * 地区选择的右边一列（第二层），左边换了选中项时 setData 换成它的子项
 */
public class RightListViewAdapter extends BaseAdapter {

    private final Context context;
    private List<SecondaryLevelEntity> data;

    public RightListViewAdapter(Context context, List<SecondaryLevelEntity> data) {
        this.context = context;
        this.data = data;
    }

    public List<SecondaryLevelEntity> getData() {
        return data;
    }

    /**
     * Swapping the reference and notifying in one call repaints the column; passing null empties
     * it, since getCount then returns 0.
     */
    public void setData(List<SecondaryLevelEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        // Unlike the left column there is no highlight, so no background is reset.
        tvArea.setText(data.get(position).getName());
        return convertView;
    }
}
