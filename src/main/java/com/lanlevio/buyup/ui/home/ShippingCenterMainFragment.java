/*
 * Shows the same tabbed pager as the home screen. It opens on the second tab when the int argument
 * under "guoneijiyuncang" is 0. initView reads that argument and finds the views. initData then
 * sets the adapter, picks the starting page and links the tab strip. The page-change callbacks do
 * nothing.
 */
package com.lanlevio.buyup.ui.home;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.cusview.PagerTab;

public class ShippingCenterMainFragment extends BaseFragment implements ViewPager
        .OnPageChangeListener {
    private PagerTab tabs;
    private ViewPager pager;
    // 0 时默认显示第二个页签
    private int chinaOrInternationalWarehouse;

    @Override
    public View initView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.fragment_china_and_international_pager_rep, null);
        tabs = (PagerTab) view.findViewById(R.id.tabs_main_homeguoneicang);
        pager = (ViewPager) view.findViewById(R.id.tabs_main_homeguoneicangpager);

        // getArguments() must not be null or this throws. getInt returns 0 when the key is
        // missing, so a missing argument also opens the second tab.
        chinaOrInternationalWarehouse = getArguments().getInt("guoneijiyuncang");

        return view;
    }

    @Override
    public void initData() {
        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        pager.setAdapter(mViewPagerAdapter);
        // For example, an argument of 0 starts on page index 1, while 1 or any other value leaves
        // the pager on page 0.
        if (chinaOrInternationalWarehouse == 0) {
            pager.setCurrentItem(1);
        }
        // The current item is chosen before the tab strip is linked to the pager.
        tabs.setViewPager(pager);
        tabs.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
