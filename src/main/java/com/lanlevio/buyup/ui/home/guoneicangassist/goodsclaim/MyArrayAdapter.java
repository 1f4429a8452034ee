/*
 * Spinner adapter over a string list that it keeps in its own field and reads for the count, the
 * items and both views, so the activity can change or swap the list and refresh with setNewData.
 * The closed spinner and its dropdown rows both show the string at 14 sp in #333333.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsclaim;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanlevio.buyup.R;

import java.util.List;

public class MyArrayAdapter extends ArrayAdapter<String> {
    private Context mContext;
    /**
     * The same list object passed to the constructor or setNewData; getmStringArray hands it out
     * live, and GoodsClaimActivity appends to it directly.
     */
    private List<String> mStringArray;

    public MyArrayAdapter(Context context, List<String> arrays) {
        super(context, android.R.layout.simple_spinner_item, arrays);
        mContext = context;
        mStringArray = arrays;
    }

    /**
     * The getView and getDropDownView text, the count and the items all follow the new list.
     */
    public void setNewData(List<String> stringArray){
        mStringArray = stringArray;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mStringArray.size();
    }

    @Override
    public String getItem(int position) {
        return mStringArray.get(position);
    }

    public List<String> getmStringArray() {
        return mStringArray;
    }

    /**
     * Swaps the list without notifyDataSetChanged, so the spinner keeps showing the old rows until
     * something else refreshes it.
     */
    public void setmStringArray(List<String> mStringArray) {
        this.mStringArray = mStringArray;
    }

    //下拉列表的每一项用自定义的item_my_array_adapter布局
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row view when one is given and inflates the dropdown row layout only
        // when none is.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_array_adapter, parent, false);
        TextView mTextView = (TextView) convertView.findViewById(R.id.item_my_array_adapter_text_view);
        mTextView.setText(mStringArray.get(position));
        mTextView.setTextSize(14);
        mTextView.setTextColor(Color.parseColor("#333333"));
        return convertView;
    }

    //已选中项的显示,在这里修改字体大小和颜色
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_item, parent, false);
        // Android's simple_spinner_item layout holds its TextView under the id text1.
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);//找到simple_spinner_item布局里面的id
        textView.setText(mStringArray.get(position));
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#333333"));

        return convertView;
    }
}
