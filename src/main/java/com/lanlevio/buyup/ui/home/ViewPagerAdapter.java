/*
 * Supplies the pages for the warehouse tab pagers. The page count and titles come from one string
 * array, and each page's fragment comes from a factory keyed by position.
 */
package com.lanlevio.buyup.ui.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.fragmentfactory.ChinaAndInternationalRepositoryFragmentFactory;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Loaded once per adapter; its length fixes getCount.
     */
    private String[] tabNames = UIUtils.getStringArray(R.array.tab_guoneicang_names);

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position at or past the array's length would throw ArrayIndexOutOfBoundsException.
        return tabNames[position];
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter saves and discards pages that go off screen, and calls this
        // again to rebuild them. The factory must therefore handle every position from 0 up to the
        // array length minus 1.
        return ChinaAndInternationalRepositoryFragmentFactory.createFragment(position);
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }
}
