/*
 * Supplies a ViewPager with exactly two pages, each with a fixed title. The constructor fills two
 * parallel arrays once, and getItem and getPageTitle index them by position. Any position other
 * than 0 or 1 throws ArrayIndexOutOfBoundsException.
 */
package com.lanlevio.buyup.ui.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class HomeFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private final int COUNT = 2;
    private final String[] titles = new String[COUNT];
    private final Fragment[] fragments = new Fragment[COUNT];

    public HomeFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);

        titles[0] = "中國倉";
        titles[1] = "海外倉";

        // Both fragments are created eagerly here. Every later getItem call hands back these same
        // instances.
        fragments[0] = new ChinaRepPageFragment();
        fragments[1] = new InternationalRepPageFragment();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The superclass result is discarded; the title always comes from the array.
        super.getPageTitle(position);
        return titles[position];
    }
}
