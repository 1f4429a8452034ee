/*
 * Supplies a two-page pager in which page 0 is GoodsStateNoSignedFragment and page 1 is
 * GoodsStateSignedFragment, with tab titles from the same index of titles. Both fragments are
 * created once in the constructor, and every getItem call returns them.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsstate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * 国际物流状态界面-页卡适配器
 */

public class GoodsStateFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final int COUNT = 2;
    private final String[] titles = new String[]{"海外倉未簽收", "海外倉已簽收"};
    /**
     * fragments, titles and COUNT must stay the same length, because positions index both arrays
     * directly; position 2 would throw ArrayIndexOutOfBoundsException.
     */
    private final Fragment[] fragments = new Fragment[COUNT];

    public GoodsStateFragmentStatePagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        fragments[0] = new GoodsStateNoSignedFragment();
        fragments[1] = new GoodsStateSignedFragment();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The base result is discarded; the title always comes from titles.
        super.getPageTitle(position);
        return titles[position];
    }

    @Override
    public int getCount() {
        return COUNT;
    }
}
