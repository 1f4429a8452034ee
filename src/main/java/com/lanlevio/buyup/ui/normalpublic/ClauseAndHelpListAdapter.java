/*
 * Shows a list of strings as numbered rows, starting from 1, and turns escaped line breaks in the
 * text into real ones.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlevio.buyup.R;

import java.util.List;

public class ClauseAndHelpListAdapter extends BaseAdapter {

    private Context context;
    private List<String> mDataList;

    public ClauseAndHelpListAdapter(Context context, List<String> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, because its size is read directly.
        return mDataList.size();
    }

    @Override
    public String getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clauseinfo_thirdlist, parent, false);
            holder = new ViewHolder();
            holder.numberTv = convertView.findViewById(R.id.clauseinfo_item_numbertv);
            holder.contentTv = convertView.findViewById(R.id.clauseinfo_item_contenttv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Numbering is 1-based: position 0 shows "1.  " with two trailing spaces before the
        // content.
        int index = position + 1;
        holder.numberTv.setText(index + ".  ");
        String content = mDataList.get(position);
        // The pattern is the four literal characters backslash, r, backslash, n, not a real CR LF,
        // so text that carries escaped breaks is shown on separate lines. trim then removes the
        // whitespace around the text, including breaks at either end.
        content = content.replace("\\r\\n", "\n");
        content = content.trim();
        holder.contentTv.setText(content);

        mDataList.get(position);
        return convertView;
    }

    /**
     * Caches a row's number and content views in the row's tag, so recycled rows skip the lookups.
     */
    private class ViewHolder {
        TextView numberTv, contentTv;
    }
}
