/*
 * Maps tab position 0 to GoodsCharge_express_fragment and position 1 to
 * GoodsCharge_shopFront_fragment, and returns null for any other position.
 */
package com.lanlevio.buyup.fragmentfactory;

import androidx.fragment.app.Fragment;

import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.GoodsCharge_express_fragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.GoodsCharge_shopFront_fragment;

import java.util.HashMap;

public class GoodsChargeTW_fragmetfactorty {

    /**
     * This map is never filled, so each call creates a new fragment.
     */
    private static HashMap<Integer, Fragment> mFragments = new HashMap<>();
    private static final int Title_NORMAL  = 0;
    private static final int Title_SPECIAL  = 1;

    public static Fragment createFragment(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            // 1.1创建Fragment
            switch (position) {
                case Title_NORMAL:
                    fragment = new GoodsCharge_express_fragment();
                    break;
                case Title_SPECIAL:
                    fragment = new GoodsCharge_shopFront_fragment();
                    break;
            }
        }
        // A third tab index such as 2 falls through the switch and returns null.
        return fragment ;
    }
}
