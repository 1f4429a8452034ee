/*
 * Turns a tab position into the fragment for that page: a fragment held in a static map for that
 * position is returned when present, and otherwise a new one is built from the switch.
 */
package com.lanlevio.buyup.fragmentfactory;

import androidx.fragment.app.Fragment;

import com.lanlevio.buyup.ui.home.ChinaRepPageFragment;
import com.lanlevio.buyup.ui.home.InternationalRepPageFragment;

import java.util.HashMap;

/**
 * Description:中国仓-国外仓的fragment
 */
public class ChinaAndInternationalRepositoryFragmentFactory {
    private static final int Title_GUONEICANG = 0;
    private static final int Title_HAIWAICANG = 1;
    private static HashMap<Integer, Fragment> mFragments = new HashMap<>();


    /**
     * Position 0 yields a ChinaRepPageFragment and position 1 an InternationalRepPageFragment; any
     * other position without a map entry falls through the switch and returns null.
     */
    public static Fragment createFragment(int position) {
        Fragment fragment = mFragments.get(position);
        //如果某一个的mFragments为空
        if (fragment == null) {
            switch (position) {
                case Title_GUONEICANG:
                    fragment = new ChinaRepPageFragment();
                    break;
                case Title_HAIWAICANG:
                    fragment = new InternationalRepPageFragment();
                    break;
            }
        }
        return fragment;
    }
}
