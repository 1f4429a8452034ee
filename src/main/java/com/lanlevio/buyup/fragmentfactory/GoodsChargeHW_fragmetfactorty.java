/*
 * Maps three tabs to fragments: 0 gives GoodsCharge_express_HW_fragment, 1 gives
 * GoodsCharge_ziqudian_fragment and 2 gives GoodsCharge_storageCabinet_fragment. Other positions
 * give null.
 */
package com.lanlevio.buyup.fragmentfactory;

import androidx.fragment.app.Fragment;

import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.GoodsCharge_express_HW_fragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.GoodsCharge_storageCabinet_fragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.GoodsCharge_ziqudian_fragment;

import java.util.HashMap;

public class GoodsChargeHW_fragmetfactorty {

    /**
     * Nothing puts entries into this map, so every call returns a new instance rather than a
     * cached one.
     */
    private static HashMap<Integer, Fragment> mFragments = new HashMap<>();
    private static final int Title_EXPRESS  = 0;
    private static final int Title_SHOPFRONT  = 1;
    private static final int Title_STORAGECABINET  = 2;

    public static Fragment createFragment(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            // 1.1创建Fragment
            switch (position) {
                case Title_EXPRESS:
                    fragment = new GoodsCharge_express_HW_fragment();
                    break;
                // Positions 1 and 2 build the same fragment classes as the HK factory, and only
                // the express tab differs.
                case Title_SHOPFRONT:
                    fragment = new GoodsCharge_ziqudian_fragment();
                    break;
                case Title_STORAGECABINET:
                    fragment = new GoodsCharge_storageCabinet_fragment();
                    break;
            }
        }
        // Null reaches the caller for any position above 2 or below 0.
        return fragment;
    }
}
