/*
 * Supplies the two shipment-state fragments and their default tab titles to the pager; both
 * fragments are built once in the constructor and then reused.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsstate;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class MyFragmentStateAdapter extends FragmentStatePagerAdapter {
    private Fragment[] fragments;
    private String[]titles;

    public MyFragmentStateAdapter(FragmentManager fm) {
        super(fm);
        fragments=new Fragment[2];
        fragments[0]=new ClaimExpressFragment();
        fragments[1]=new SignedExpressFragment();
        titles=new String[2];
        titles[0]="未到倉庫";
        titles[1]="已到倉庫";
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance built in the constructor instead of a new one; a position outside
        // 0–1 throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        super.getPageTitle(position);
        // Titles line up with the fragments by index: 0 is not yet at the warehouse, 1 is already
        // there.
        return titles[position];
    }
}
