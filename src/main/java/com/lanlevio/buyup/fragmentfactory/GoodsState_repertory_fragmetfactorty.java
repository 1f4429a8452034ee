/*
 * Picks the stock-state fragment for a tab and returns it typed as LoadingBaseFragment, or null
 * for an unknown position.
 */
package com.lanlevio.buyup.fragmentfactory;

import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsstate.GoodsState_2NoRepertory_fragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsstate.GoodsState_Repertoryed_fragment;

import java.util.HashMap;

public class GoodsState_repertory_fragmetfactorty {

    /**
     * This map is only read here, so each call makes a new fragment.
     */
    private static HashMap<Integer, LoadingBaseFragment> mFragments = new HashMap<>();
    private static final int Title_REPERTORYED = 0;
    private static final int Title_NOREPERTORY = 1;

    public static LoadingBaseFragment createFragment(int position) {
        LoadingBaseFragment fragment = mFragments.get(position);
        if (fragment == null) {
            // 1.1创建Fragment
            switch (position) {
                // Position 0 (Title_REPERTORYED) builds GoodsState_2NoRepertory_fragment and
                // position 1 (Title_NOREPERTORY) builds GoodsState_Repertoryed_fragment, so check
                // this pairing before reordering tabs.
                case Title_REPERTORYED:
                    fragment = new GoodsState_2NoRepertory_fragment();
                    break;
                case Title_NOREPERTORY:
                    fragment = new GoodsState_Repertoryed_fragment();
                    break;
            }

        }
        // Null is returned for any position other than 0 or 1.
        return fragment ;
    }
}
