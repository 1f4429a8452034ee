/*
 * Maps a tab position to one of four fragments: 0 gives the express_paisong fragment, 1 the
 * ziqudian fragment, 2 the storageCabinet fragment and 3 the shuenfeng fragment. Any other
 * position returns null.
 */
package com.lanlevio.buyup.fragmentfactory;

import androidx.fragment.app.Fragment;

import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.GoodsCharge_express_paisong_fragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.GoodsCharge_shuenfeng_fragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.GoodsCharge_storageCabinet_fragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.GoodsCharge_ziqudian_fragment;

import java.util.HashMap;

public class GoodsChargeHK_fragmetfactorty {

    /**
     * This map is read but never written here, so get always returns null and every call creates a
     * new instance; two calls with the same position return distinct objects.
     */
    private static HashMap<Integer, Fragment> mFragments = new HashMap<>();
    private static final int Title_EXPRESS  = 0;
    private static final int Title_SHOPFRONT  = 1;
    private static final int Title_STORAGECABINET = 2;
    private static final int Title_SHUENFENG = 3;

    /**
     * position must be from 0 to 3, because for 4 or -1 no case matches and null comes back.
     */
    public static Fragment createFragment(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            // 1.1创建Fragment
            switch (position) {
                // The case values are the Title_ constants 0 to 3, so a caller's tab order must
                // follow that numbering to get the intended fragment.
                case Title_EXPRESS:
                    fragment = new GoodsCharge_express_paisong_fragment();
                    break;
                case Title_SHOPFRONT:
                    fragment = new GoodsCharge_ziqudian_fragment();
                    break;
                case Title_STORAGECABINET:
                    fragment = new GoodsCharge_storageCabinet_fragment();
                    break;
                case Title_SHUENFENG:
                    fragment = new GoodsCharge_shuenfeng_fragment();
                    break;
            }
        }
        return fragment;
    }
}
