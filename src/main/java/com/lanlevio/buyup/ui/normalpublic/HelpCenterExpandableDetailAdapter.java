/*
 * Shows one question-and-answer row per entity in the given list, for an adapter-backed list view.
 * getView inflates a row only when no recycled row is passed in, caching its child views in a
 * ViewHolder kept in the row's tag. Each bind then hides both title labels and writes the question
 * and a cleaned-up answer.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.domain.HelpCenterExpandableEntity;

import java.util.List;

public class HelpCenterExpandableDetailAdapter extends BaseAdapter {

    /**
     * Kept by reference from the constructor, so changes to the caller's list show up in getCount
     * and getView.
     */
    private List<HelpCenterExpandableEntity> mDataList;

    public HelpCenterExpandableDetailAdapter(List<HelpCenterExpandableEntity> mDataList) {
        this.mDataList = mDataList;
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
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Only new rows are inflated and wired up; recycled rows reuse the holder from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.item_question, parent, false);
            mViewHolder = new ViewHolder();
            safeViewHolder(mViewHolder, convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.question_q_title.setVisibility(View.GONE);
        mViewHolder.question_a_title.setVisibility(View.GONE);
        mViewHolder.questionTv.setText(mDataList.get(position).getQuestion());
        HelpCenterExpandableEntity item = mDataList.get(position);
        String dataString = item.getAnswer();
        // Turns the literal two-character escapes backslash-r and backslash-n into a real newline,
        // deletes every space, then trims leading and trailing whitespace.
        String finalString = dataString.replace("\\r\\n","\n").replaceAll(" +","").trim();
        mViewHolder.answerTv.setText(finalString);
        mViewHolder.question_a_right_iv.setImageResource(R.mipmap.amlist_me_ic_next2x);
        return convertView;
    }

    /**
     * Runs once per inflated row, so the divider it makes visible stays visible when the row is
     * recycled.
     */
    private void safeViewHolder(ViewHolder mViewHolder, View convertView) {
        mViewHolder.questionTv = (TextView) convertView.findViewById(R.id.question_q_tv);
        mViewHolder.answerTv = (TextView) convertView.findViewById(R.id.question_a_tv);
        mViewHolder.question_q_title = (TextView) convertView.findViewById(R.id.question_q_title);
        mViewHolder.question_a_title = (TextView) convertView.findViewById(R.id.question_a_title);
        mViewHolder.question_a_right_iv = (ImageView) convertView.findViewById(R.id.question_a_right_iv);
        convertView.findViewById(R.id.question_a_tv_divrler).setVisibility(View.VISIBLE);
    }

    private class ViewHolder {
        TextView questionTv;
        TextView answerTv;
        TextView question_q_title;
        TextView question_a_title;
        ImageView question_a_right_iv;
    }
}
