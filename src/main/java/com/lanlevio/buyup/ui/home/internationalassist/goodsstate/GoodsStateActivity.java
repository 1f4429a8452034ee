/*
 * Shows overseas warehouse shipments in two swipeable tabs, unsigned and signed, with PagerTab1
 * bound to the ViewPager once its adapter is set.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsstate;

import androidx.viewpager.widget.ViewPager;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseMainActivity1;
import com.lanlevio.buyup.cusview.PagerTab1;

/**
 * 主要功能：海外仓货件的状态（海外倉未簽收、已簽收两个页卡）
 */
public class GoodsStateActivity extends BaseMainActivity1 {

    @Override
    protected void initView() {
        setMainContentView(R.layout.activity_goods_state);
        setMainTitle("貨物列表");
        PagerTab1 pagerTab = findViewById(R.id.activity_goods_state_pager_tab);
        ViewPager viewPager = findViewById(R.id.activity_goods_state_view_pager);
        // The adapter goes in first; setViewPager then binds the tab strip to this pager.
        viewPager.setAdapter(new GoodsStateFragmentStatePagerAdapter(getSupportFragmentManager()));
        pagerTab.setViewPager(viewPager);
    }
}
