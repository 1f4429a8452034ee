/*
 * Price page hosting the charge tabs. initView inflates the tab strip and pager, and initData
 * builds MyFragmentViewPagerAdapter with the optional warehouse argument and binds the tabs.
 */
package com.lanlevio.buyup.ui.home.priceintroduce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.cusview.PagerTab;
import com.lanlevio.buyup.domain.Warehouse;

/**
 * 收费标准：派送服务、合作门市自取、顺丰站自取、智能柜自取四个标签页（MyFragmentViewPagerAdapter）。
 * 参数 "warehouse" 为海外仓，没有时为中国仓；可由 FragmentContainerActivity 打开。
 */
public class PriceIntroduceFragment extends BaseFragment {
    /**
     * A fixed string rather than getSimpleName, so it stays the same if the class is renamed.
     */
    public static final String TAG = "PriceIntroduceFragment";

    private PagerTab pagerTab;
    private ViewPager viewPager;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.goods_charge_tabs, null);
        pagerTab = view.findViewById(R.id.tabs_goods_charge);
        viewPager = view.findViewById(R.id.tabs_goods_chargepager);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle arguments = getArguments();
        // No arguments, or no warehouse key, gives null and the China warehouse prices.
        Warehouse warehouse = arguments == null ? null : (Warehouse) arguments.getSerializable("warehouse");
        // Uses the child fragment manager because the tab fragments live inside this fragment.
        viewPager.setAdapter(new MyFragmentViewPagerAdapter(getChildFragmentManager(), warehouse));
        pagerTab.setViewPager(viewPager);
    }
}
