/*
 * Lists the contract-and-terms items for either the China or the overseas side and opens the
 * chosen one inside the hosting NormalPublicForFragmentActivity1. initData decides the side once,
 * loads the matching string array into mItems and wires the list; onItemClick uses the same
 * chinaOrOversea and mItems to build the next fragment and to set the title.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseFragment;

/**
 * 契約及細則：第一项是条款（Clause_fragment），第二项是会员权益的帮助标题（Qiyuexize_helpList_fragment）。
 * 参数 chinaOrOversea：0 是中国，1 是海外；没有参数时按承接的 Activity 决定。
 */
public class Qiyuexize_listfragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Clause source for item 0 on the overseas side; the China side passes an empty url instead.
     */
    private static final String OVERSEA_INFO_URL = "https://2000.parcel-hub.example/xml/OS_info.xml";
    private ListView mListView;
    private String[] mItems;
    //0 是中国，1 是海外
    private int chinaOrOversea = 0;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.qiyuexize_helplist, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mListView = (ListView) view.findViewById(R.id.qiyuexize_helplist_info_list);
        return view;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments without the key also give 0, meaning China.
            chinaOrOversea = arguments.getInt("chinaOrOversea");
        } else if (!(mActivity instanceof NormalPublicForFragmentActivity)) {
            // NormalPublicForFragmentActivity is the China subclass of
            // NormalPublicForFragmentActivity1, so any other host, including the base class, means
            // overseas.
            chinaOrOversea = 1;
        }
        mItems = getResources().getStringArray(chinaOrOversea == 0 ? R.array.qiyuexize_list_china : R.array.qiyuexize_list_oversea);
        mListView.setAdapter(new ArrayAdapter<>(mActivity, R.layout.item_qiyuexize_helplistcontent, R.id.qiyuexize_helplist_item_tv, mItems));
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        Fragment fragment;
        if (position == 0) {
            // 中国仓显示 info.xml 的第一组条款；海外显示 OS_info.xml
            bundle.putInt("infoTyte", chinaOrOversea == 0 ? 1 : 0);
            bundle.putString("url", chinaOrOversea == 0 ? "" : OVERSEA_INFO_URL);
            bundle.putInt("openType", chinaOrOversea);
            fragment = new Clause_fragment();
        } else {
            // Every position after 0 opens the same help list, so each array should hold exactly
            // two entries.
            bundle.putInt("chinaOrOversea", chinaOrOversea);
            fragment = new Qiyuexize_helpList_fragment();
        }
        fragment.setArguments(bundle);
        // The cast holds for both host activities because the China one extends
        // NormalPublicForFragmentActivity1.
        NormalPublicForFragmentActivity1 activity = (NormalPublicForFragmentActivity1) mActivity;
        activity.setToStartReplaceFragment(fragment, fragment.getClass().getSimpleName());
        // The title reuses the tapped row's text, e.g. item 1 of the array becomes the new page
        // title.
        activity.setMainTitle(mItems[position]);
    }
}
