/*
 * Order home page with two swipeable tabs inside this fragment's child FragmentManager. Position 0
 * creates a PendingPaymentOrderFragment and any other position a CompleteOrderFragment. PagerTab
 * is linked to the ViewPager, so the tab titles follow the pages.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.cusview.PagerTab;

/**
 * 集運訂單首页：未完成（待付款）與已完成两个标签页
 */
public class OrderMainFragment extends BaseFragment {

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_order_main, null);
        PagerTab pagerTab = view.findViewById(R.id.fragment_order_main_pager_tab);
        ViewPager viewPager = view.findViewById(R.id.fragment_order_main_view_pager);
        // 标签页放在本Fragment的子FragmentManager里
        viewPager.setAdapter(new OrderPagerAdapter(getChildFragmentManager()));
        pagerTab.setViewPager(viewPager);
        return view;
    }

    private static class OrderPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The array length sets the page count, so adding a tab needs a title here and a matching
         * branch in getItem.
         */
        private final String[] titles = {"未完成", "已完成"};

        OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh fragment is made on each call. FragmentStatePagerAdapter calls this only
            // when it needs a page, and it may destroy pages that are off screen while keeping
            // their saved state.
            return position == 0 ? new PendingPaymentOrderFragment() : new CompleteOrderFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
