/*
 * Shows a fixed five-row menu of tracking query types. When a row is tapped, it builds an argument
 * Bundle and pushes the next screen onto the hosting activity. initNetData fills mDataList, calls
 * show() so the base loading cycle runs load() on that list, and then attaches the adapter to the
 * ListView made in createLoadedView. Rows 0 to 3 open Search_inputedit_fragment with a "type" of
 * common, shunfeng or SBZNG, and row 4 opens Search_webviewfragment. The "isFromOversea" argument
 * decides whether the host is cast to SearchPublicActivity or Search_public_ac, so the fragment
 * must sit in the matching activity.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodssearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.ui.home.internationalassist.goodssearch.SearchPublicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 国内仓助手mainfragment
 */

public class Search_mainfragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Row labels; their order fixes the positions that onItemClick branches on.
     */
    private ArrayList<String> mDataList;
    /**
     * Assigned in createLoadedView; initNetData dereferences it right after show(), so it must be
     * non-null by then.
     */
    private ListView mListView;
    private Googs_mainSearch_DataAdapter searchAd;
    /**
     * Kept in the same order as mDataList, because getView indexes this array by row position; it
     * needs at least as many entries as the list (five each here).
     */
    private int[] iconTypeImages = {R.drawable.icon_buyup_goods_check, R.drawable.icon_buyup_goods_check1, R.drawable.sf_logo_for_logistics1,
            R.drawable.icon_logo_el_locker1, R.drawable.icon_buyup_orders_check2};

    @Override
    protected LoadingPager.LoadResult load() {
        // The outcome depends on mDataList, which initNetData fills before calling show().
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        // A new list on each call, so calling this again replaces the rows rather than appending
        // duplicates.
        mDataList = new ArrayList<>();

        // Rows 0 and 1 both lead to the "common" input screen; rows 2, 3 and 4 each have their own
        // branch in onItemClick.
        mDataList.add("BUYUP合作門市自取點物流查詢");
        mDataList.add("BUYUP專線物流查詢");
        mDataList.add("順豐快遞查詢");
        mDataList.add("順便智能櫃查詢");
        mDataList.add("全一及其他查詢");

        show();

        // The adapter keeps a reference to this same list, so later changes to mDataList show up
        // in the rows.
        Googs_mainSearch_DataAdapter searchAdapter = new Googs_mainSearch_DataAdapter(mDataList);
        mListView.setAdapter(searchAdapter);
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View mainsearch = inflater.inflate(R.layout.goods_mainsearch_fragment, null);
        mListView = mainsearch.findViewById(R.id.googs_mainserch_fragment_list);
        mListView.setOnItemClickListener(this);
        return mainsearch;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Googs_mainSearch_DataAdapter adapter = (Googs_mainSearch_DataAdapter) parent.getAdapter();
        // The tapped label becomes the "title" argument of the next screen.
        String goodssearch = (String) adapter.getItem(position);
        Bundle arguments = getArguments();
        // Defaults to false when the fragment has no arguments, which selects the Search_public_ac
        // host.
        boolean isFromOversea = false;
        if (arguments != null) {
            isFromOversea = arguments.getBoolean("isFromOversea", false);
        }
        // Positions 0 and 1 go to the else branch, and 2 to 4 are handled here; any other position
        // matches no branch and does nothing.
        if (0 != position && 1 != position) {
            //2表示前往的是顺丰物流、3顺便智能柜、4全一及其他
            if (2 == position) {
                // For example, tapping row 2 gives title = that row's label, searchindex "2" and
                // type "shunfeng".
                Bundle sfmsg = new Bundle();
                sfmsg.putString("title", goodssearch);
                sfmsg.putString("searchindex", String.valueOf(position));
                sfmsg.putString("type", "shunfeng");
                Search_inputedit_fragment shninputedit = new Search_inputedit_fragment();
                shninputedit.setArguments(sfmsg);
                FragmentActivity gomainac = getActivity();
                // The cast must match the real host activity, or it throws ClassCastException.
                if (isFromOversea) {
                    sfmsg.putBoolean("isFromOversea", true);
                    ((SearchPublicActivity) gomainac).setToStartFragment(shninputedit, Search_inputedit_fragment.class.getSimpleName());
                } else {
                    sfmsg.putBoolean("isFromOversea", false);
                    ((Search_public_ac) gomainac).setToStartFragment(shninputedit, Search_inputedit_fragment.class.getSimpleName());
                }
            } else if (3 == position) {
                // Same shape as the row 2 branch, with searchindex "3" and type "SBZNG".
                Bundle shbzng = new Bundle();
                shbzng.putString("title", goodssearch);
                shbzng.putString("searchindex", String.valueOf(position));
                shbzng.putString("type", "SBZNG");
                Search_inputedit_fragment shninputedit = new Search_inputedit_fragment();
                shninputedit.setArguments(shbzng);
                FragmentActivity gomainac = getActivity();
                if (isFromOversea) {
                    shbzng.putBoolean("isFromOversea", true);
                    ((SearchPublicActivity) gomainac).setToStartFragment(shninputedit, Search_inputedit_fragment.class.getSimpleName());
                } else {
                    shbzng.putBoolean("isFromOversea", false);
                    ((Search_public_ac) gomainac).setToStartFragment(shninputedit, Search_inputedit_fragment.class.getSimpleName());
                }
            } else if (4 == position) {
                // Row 4 opens the web view screen.
                Search_webviewfragment wb = new Search_webviewfragment();
                Bundle wbmsg = new Bundle();
                wbmsg.putString("title", goodssearch);
                // Prefixed form, here "index4", unlike the plain digits sent to the input screens;
                // Search_webviewfragment compares this value with "index3" to choose its page.
                wbmsg.putString("searchindex", "index" + position);
                wb.setArguments(wbmsg);
                if (isFromOversea) {
                    wbmsg.putBoolean("isFromOversea", true);
                    ((SearchPublicActivity) getActivity()).setToStartFragment(wb, "search_webviewfragment");
                } else {
                    wbmsg.putBoolean("isFromOversea", false);
                    ((Search_public_ac) getActivity()).setToStartFragment(wb, "search_webviewfragment");
                }
            }

        } else {
            // Rows 0 and 1 share the generic input screen and differ only in searchindex, "0" or
            // "1".
            Search_inputedit_fragment sif_if = new Search_inputedit_fragment();
            Bundle sif_ifmsg = new Bundle();
            sif_ifmsg.putString("title", goodssearch);
            sif_ifmsg.putString("searchindex", "" + position);
            sif_ifmsg.putString("type", "common");
            sif_if.setArguments(sif_ifmsg);
            if (isFromOversea) {
                sif_ifmsg.putBoolean("isFromOversea", true);
                ((SearchPublicActivity) getActivity()).setToStartFragment(sif_if, "search_inputedit_fragment");
            } else {
                sif_ifmsg.putBoolean("isFromOversea", false);
                ((Search_public_ac) getActivity()).setToStartFragment(sif_if, "search_inputedit_fragment");

            }
        }
    }

    /**
     * Backs the menu ListView with the list it is given; the item id is simply the row position.
     */
    private class Googs_mainSearch_DataAdapter extends BaseAdapter {
        private List<String> mDataList;

        public Googs_mainSearch_DataAdapter(List<String> mDataList) {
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
            // The row index doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Child views are looked up once per inflated row and cached in the tag, so recycled
            // rows skip findViewById.
            if (null == convertView) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_goodsmainsearch, parent, false);
                vh = new ViewHolder();
                vh.googs_mainsearch_tv = convertView.findViewById(R.id.googs_mainsearch_tv);
                vh.item_googs_search_logo = convertView.findViewById(R.id.item_googs_search_logo);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.googs_mainsearch_tv.setText(mDataList.get(position));
            // Picks the icon by position, e.g. row 3 gets the fourth icon.
            vh.item_googs_search_logo.setBackgroundResource(iconTypeImages[position]);
            return convertView;
        }

        private class ViewHolder {
            TextView googs_mainsearch_tv;
            ImageView item_googs_search_logo;
        }
    }
}
