/*
 * Shows one tracking result: a header with the service type and the queried number, above a
 * timeline list of RecognitionInfo entries. All data comes from the fragment arguments:
 * "statedata" holds the list, "title" is optional and "checkNumber" is the number shown.
 * initNetData reads the list and calls show(); createLoadedView builds the header and the ListView
 * that the adapter is then attached to. Each row shows a time and a state, and an entry marked as
 * the end gets its own icon and has the line below it hidden.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodssearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.RecognitionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 国内仓助手satefragment
 */

public class Search_statefragment extends LoadingBaseFragment {
    /**
     * Taken directly from the arguments.
     */
    private ArrayList<RecognitionInfo> mDataList;
    private ListView mListView;

    @Override
    protected LoadingPager.LoadResult load() {
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        // Needs non-null arguments, and "statedata" must hold an ArrayList of RecognitionInfo or
        // the cast throws; if the key is missing, the list is null and null is what load() passes
        // to check.
        mDataList = (ArrayList<RecognitionInfo>) getArguments().getSerializable("statedata");

        show();
        // The adapter reads from the same list object.
        GoodsSearchStateDataAdapter gsearchdaAd = new GoodsSearchStateDataAdapter(mDataList);
        //设置数据
        mListView.setAdapter(gsearchdaAd);
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View mStateLayout = inflater.inflate(R.layout.goods_searchstate_fragment, null);
        TextView goods_search_state_fragment_text_view_title = mStateLayout.findViewById(R.id.goods_search_state_fragment_text_view_title);
        TextView goods_search_state_fragment_text_view_check_number = mStateLayout.findViewById(R.id.goods_search_state_fragment_text_view_check_number);
        mListView = mStateLayout.findViewById(R.id.googs_serchstate_fragment_list);
        Bundle arguments = getArguments();
        // An absent title hides the service-type line completely.
        String sn_title = arguments.getString("title", null);
        // There is no default here; a missing number is shown as the text "null", because Java
        // string concatenation turns null into "null".
        String checkNumber = arguments.getString("checkNumber");
        if (sn_title != null) {
            goods_search_state_fragment_text_view_title.setVisibility(View.VISIBLE);
            goods_search_state_fragment_text_view_title.setText("服務類型：" + sn_title);
        } else {
            goods_search_state_fragment_text_view_title.setVisibility(View.GONE);
        }
        goods_search_state_fragment_text_view_check_number.setText("查詢單號：" + checkNumber);

        return mStateLayout;

    }


    /**
     * Turns each RecognitionInfo into one timeline row, in list order.
     */
    private class GoodsSearchStateDataAdapter extends BaseAdapter {
        private List<RecognitionInfo> mDataList;
        public GoodsSearchStateDataAdapter(List<RecognitionInfo> mDataList) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Child views are looked up once per inflated row and cached in the tag for recycled
            // rows.
            if (null==convertView){
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_statelist,parent,false);
                vh=new ViewHolder();
                vh.stateDate=convertView.findViewById(R.id.googssearch_statetime);
                vh.nowState=convertView.findViewById(R.id.googssearch_state_nowstater);
                vh.imaView=convertView.findViewById(R.id.searchstate_mgView_status);
                vh.timelineBottom = convertView.findViewById(R.id.item_search_state_list_timeline_bottom);
                convertView.setTag(vh);
            }else {
                vh= (ViewHolder) convertView.getTag();
            }
            RecognitionInfo recognitionInfo=mDataList.get(position);
            vh.stateDate.setText(recognitionInfo.getStateTime());
            vh.nowState.setText(recognitionInfo.getNowState());
            // Both branches set the icon and the line visibility, so a recycled row never keeps
            // the previous row's state; INVISIBLE keeps the line's space in the layout.
            if (recognitionInfo.isEnd()){
                vh.imaView.setImageResource(R.mipmap.search_recstateimthree);
                vh.timelineBottom.setVisibility(View.INVISIBLE);
            }else{
                vh.imaView.setImageResource(R.mipmap.search_recstateimtwo);
                vh.timelineBottom.setVisibility(View.VISIBLE);
            }
            return convertView;
        }


        private class ViewHolder{
            private TextView stateDate;
            private TextView nowState;
            private ImageView imaView;
            private View timelineBottom;
        }
    }
}
