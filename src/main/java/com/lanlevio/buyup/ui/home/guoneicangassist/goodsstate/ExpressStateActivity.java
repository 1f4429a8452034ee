/*
 * Hosts two tabs of shipments, not yet at the warehouse and already there, in a NoViewPager fed by
 * MyFragmentStateAdapter and bound to a PagerTab strip; fragments call setTabName to rewrite a tab
 * label with a count.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsstate;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.cusview.NoViewPager;
import com.lanlevio.buyup.cusview.PagerTab;

/**
 * 主要功能：国内货件的状态
 */
public class ExpressStateActivity extends BaseMainActivity  {

    private PagerTab pagerTab;

    @Override
    protected void initView() {
        super.initView();

        setMainContentView(R.layout.activity_express_state);
        setMainTitle("貨物列表");

        pagerTab=findViewById(R.id.activity_express_state_tab_layout);
        NoViewPager noViewPager=findViewById(R.id.activity_express_state_view_pager);
        noViewPager.setAdapter(new MyFragmentStateAdapter(getSupportFragmentManager()));
        pagerTab.setViewPager(noViewPager);
    }

    /**
     * Works only after initView has set pagerTab; index 0 is the not-arrived tab.
     */
    public void setTabName(int tabIndex,String name){
        pagerTab.editTextTabs(tabIndex, name);
    }
}
