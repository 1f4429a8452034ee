/*
 * Shows a tabbed home screen. initView inflates the layout and keeps the tab strip and the pager.
 * initData then fills the pager with a ViewPagerAdapter and links the tabs to it, so it depends on
 * initView having run first. This fragment registers itself for page-change events, but all three
 * callbacks are empty.
 */
package com.lanlevio.buyup.ui.home;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.cusview.PagerTab1;

public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private PagerTab1 pagerTab1;
    private ViewPager viewPager;

    public static final String OPEN_ACTIVITY_TYPE_CHINA_WAREHOUSE = "guoneijiyuncang";
    public static final String OPEN_ACTIVITY_TYPE_INTERNATIONAL_WAREHOUSE = "international_warehouse";
    public static final String OPEN_ACTIVITY_TYPE_COMPUTE_SERIES = "computelist";
    public static final String OPEN_ACTIVITY_TYPE_CONTRACT = "qiyuexizelist";

    @Override
    public View initView(LayoutInflater inflater) {
        // The layout is inflated with no parent, so it is not attached here; the returned view is
        // handed back to the base class.
        View view = inflater.inflate(R.layout.fragment_home, null);
        pagerTab1 = (PagerTab1) view.findViewById(R.id.fragment_home_pager_tab1);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_home_view_pager);

        return view;
    }

    @Override
    public void initData() {
        // Uses getChildFragmentManager() so the pages are nested in this fragment, as in
        // ShippingCenterMainFragment.
        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mViewPagerAdapter);
        pagerTab1.setViewPager(viewPager);
        // The listener is registered on the tab strip, not directly on the pager.
        pagerTab1.setOnPageChangeListener(this);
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
