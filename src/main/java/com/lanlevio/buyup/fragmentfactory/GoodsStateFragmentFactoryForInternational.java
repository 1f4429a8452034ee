/*
 * Picks the goods-state list fragment for a tab position: createFragment checks a static map keyed
 * by position and, when it finds no entry, builds a new fragment chosen by the position.
 */
package com.lanlevio.buyup.fragmentfactory;

import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsstate.GoodsStateNoSignedFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsstate.GoodsStateSignedFragment;

import java.util.HashMap;

/**
 * Description:管理国际货运货物状态中涉及的Fragment
 */
public class GoodsStateFragmentFactoryForInternational {
    private static final int TITLE_REPERTORYED = 0;
    private static final int TITLE_NOREPERTORY = 1;

    private static HashMap<Integer, LoadingBaseFragment> mFragments = new HashMap<>();


    /**
     * Position 0 (TITLE_REPERTORYED) gives a GoodsStateNoSignedFragment and position 1 a
     * GoodsStateSignedFragment; other positions with no stored entry return null, so callers must
     * pass 0 or 1.
     */
    public static LoadingBaseFragment createFragment(int position) {
        LoadingBaseFragment fragment = mFragments.get(position);
        if (fragment == null) {
            switch (position) {
                case TITLE_REPERTORYED:
                    fragment = new GoodsStateNoSignedFragment();
                    break;
                case TITLE_NOREPERTORY:
                    fragment = new GoodsStateSignedFragment();
                    break;
            }
        }
        return fragment;
    }
}
