/*
 * Maps a tab position to its fragment: position 0 gives a GoodsCharge_express_GNTH_fragment, and
 * any other position gives null.
 */
package com.lanlevio.buyup.fragmentfactory;

import androidx.fragment.app.Fragment;

import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.GoodsCharge_express_GNTH_fragment;

import java.util.HashMap;

public class GoodsChargeGNTH_fragmetfactorty {

    /**
     * This map is only read in this class and never filled, so the lookup always misses and each
     * call builds a new fragment.
     */
    private static HashMap<Integer, Fragment> mFragments = new HashMap<>();
    private static final int Title_EXPRESS = 0;

    public static Fragment createFragment(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            // 1.1创建Fragment
            switch (position) {
                case Title_EXPRESS:
                    fragment = new GoodsCharge_express_GNTH_fragment();
                    break;
            }
        }
        // Returns null for positions outside the switch, so callers must check for null or keep
        // positions in range.
        return fragment;
    }
}
