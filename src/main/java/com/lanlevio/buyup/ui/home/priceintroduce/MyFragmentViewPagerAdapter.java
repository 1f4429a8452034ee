/*
 * Backs a four-tab pager of price pages: delivery, partner-store pickup, SF-station pickup and
 * smart-locker pickup. The constructor creates all four fragments at once and gives each the same
 * arguments bundle holding the warehouse, which may be null for the China warehouse. Titles and
 * fragments share the same indexes 0 to 3.
 */
package com.lanlevio.buyup.ui.home.priceintroduce;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanlevio.buyup.domain.Warehouse;

public class MyFragmentViewPagerAdapter extends FragmentStatePagerAdapter {

    // 标题
    private final String[] titles = new String[4];

    // 多个Fragment
    private final Fragment[] fragments;

    /**
     * The warehouse is passed straight into the bundle, so a null warehouse reaches every page as
     * a missing "warehouse" argument.
     */
    public MyFragmentViewPagerAdapter(FragmentManager fm, Warehouse warehouse) {
        super(fm);
        titles[0] = "派送服務";
        titles[1] = "合作門市自取";
        titles[2] = "順豐站自取";
        titles[3] = "智能櫃自取";

        // 创建
        fragments = new Fragment[4];
        DeliveryExpressPriceFragment deliveryExpressPriceFragment = new DeliveryExpressPriceFragment();
        SelfHelpSpotPriceFragment  selfHelpSpotPriceFragment = new SelfHelpSpotPriceFragment();
        ShunFengSalesroomPriceFragment shunFengSalesroomPriceFragment = new ShunFengSalesroomPriceFragment();
        StorageCabinetPriceFragment storageCabinetPriceFragment = new StorageCabinetPriceFragment();

        // 传递数据
        Bundle bundle = new Bundle();
        // One Bundle instance is shared by all four fragments, so they all read the same warehouse
        // value.
        bundle.putSerializable("warehouse", warehouse);

        deliveryExpressPriceFragment.setArguments(bundle);
        selfHelpSpotPriceFragment.setArguments(bundle);
        shunFengSalesroomPriceFragment.setArguments(bundle);
        storageCabinetPriceFragment.setArguments(bundle);

        // 添加
        fragments[0] = deliveryExpressPriceFragment ;
        fragments[1] = selfHelpSpotPriceFragment;
        fragments[2] = shunFengSalesroomPriceFragment;
        fragments[3] = storageCabinetPriceFragment;

    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instances made in the constructor. Any position outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The constructor always assigns the array, so this returns 4.
        return  fragments == null ? 0: fragments.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        super.getPageTitle(position);
        // The return value of the super call is discarded. The title comes from titles at the same
        // index as the fragment.
        return titles[position];
    }
}
