/*
 * Supplies a two-page pager, with pending-payment orders first and completed orders second. Both
 * fragments are built once in the constructor, and getItem returns those same instances. The first
 * page receives the order number, payment way, area and a formal-order flag only when an order
 * number is given.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class OrderFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Bundle key under which the isPlaceAnOrderSuccessful flag is passed to the first page.
     */
    public static final String IS_FORMAL_ORDER = "is_formal_order";

    private final int COUNT = 2;
    /**
     * Indexed in the same order as fragments: index 0 titles the pending page and index 1 the
     * completed page.
     */
    private final String[] titles = new String[2];
    private final Fragment[] fragments = new Fragment[COUNT];

    public OrderFragmentStatePagerAdapter(FragmentManager fm, String webOrderNum, String paymentWay, String areaSelect, boolean isPlaceAnOrderSuccessful) {
        super(fm);
        fragments[0] = new PendingPaymentOrderListFragment();
        // Without an order number the first page gets no arguments at all, so paymentWay,
        // areaSelect and the flag are dropped as well.
        if (webOrderNum != null) {
            Bundle bundle = new Bundle();
            bundle.putString("webOrderNum", webOrderNum);
            bundle.putString("paymentWay", paymentWay);
            bundle.putString("areaselect", areaSelect);
            bundle.putBoolean(IS_FORMAL_ORDER, isPlaceAnOrderSuccessful);
            fragments[0].setArguments(bundle);
        }
        fragments[1] = new CompleteOrderListFragment();
        titles[0] = "未完成";
        titles[1] = "已完成";
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The superclass result is discarded; the title always comes from titles.
        super.getPageTitle(position);
        return titles[position];
    }

    @Override
    public int getCount() {
        return COUNT;
    }
}
