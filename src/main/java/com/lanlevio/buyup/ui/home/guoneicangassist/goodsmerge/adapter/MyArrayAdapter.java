/*
 * Supplies spinner views for a string array: the closed spinner uses the platform
 * simple_spinner_item layout and the open list uses the app's own item layout, both with 14sp text
 * in one fixed color. The texts come from the adapter's own array field, while the base
 * ArrayAdapter still holds the constructor array and reports the item count from it.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanlevio.buyup.R;

/**
 * 下拉框适配器
 */
public class MyArrayAdapter extends ArrayAdapter<String> {
    private Context mContext;

    private String[] mStringArray;

    public MyArrayAdapter(Context context, String[] stringArray) {

        super(context, android.R.layout.simple_spinner_item, stringArray);

        mContext = context;

        mStringArray = stringArray;

    }

    public String[] getmStringArray() {
        return mStringArray;
    }

    /**
     * Replacing the array changes only the texts; the base adapter's count and items stay those of
     * the constructor array and no change notice is sent, so the new array needs at least as many
     * entries.
     */
    public void setmStringArray(String[] mStringArray) {
        this.mStringArray = mStringArray;
    }

    // 这个函数决定了 `the dropdown view`的样子

    @Override

    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // 如果convertView是空的，我们需要实例化XML
            LayoutInflater inflater = LayoutInflater.from(mContext);

            // Inflated against the parent with attachToRoot false, so the item gets the parent's
            // layout parameters but is added by the spinner itself.
            convertView = inflater.inflate(R.layout.item_my_array_adapter, parent, false);

        }

        // 从layout中获取 TextView

        TextView textView = convertView.findViewById(R.id.item_my_array_adapter_text_view);

        // 使用数据来填充

        textView.setText(mStringArray[position]);

        textView.setTextSize(14f);

        textView.setTextColor(Color.parseColor("#555555"));

        // 返回被修改过的convertView

        return convertView;

    }

    // 在这里决定下拉项目中, 初始显示的 spinner 的样子

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // 如果convertView是空的，我们需要实例化XML
            LayoutInflater inflater = LayoutInflater.from(mContext);

            convertView = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);

        }

        // 从layout中获取 TextView

        TextView textView = convertView.findViewById(android.R.id.text1);

        // 使用数据来填充

        textView.setText(mStringArray[position]);

        textView.setTextSize(14f);

        textView.setTextColor(Color.parseColor("#555555"));

        // 返回被修改过的convertView

        return convertView;

    }
}
