/*
 * Maps tab 0 to UndoneOrderFragment and tab 1 to DoneOrderFragment, both returned as
 * LoadingBaseFragment, and gives null for any other position.
 */
package com.lanlevio.buyup.fragmentfactory;

import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder.DoneOrderFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder.UndoneOrderFragment;

import java.util.HashMap;

public class MainPage_order_fragmetfactorty {

    /**
     * This map is not written to here, so each call returns a newly built fragment and no fragment
     * is shared between calls.
     */
    private static HashMap<Integer, LoadingBaseFragment> mFragments = new HashMap<>();
    private static final int Title_ORDERFRAGMENT  = 0;
    private static final int TITLE_ORDEREDFRAGMENT  = 1;

    public static LoadingBaseFragment createFragment(int position) {
        LoadingBaseFragment fragment = mFragments.get(position);
        if (fragment == null) {
            // 1.1创建Fragment
            switch (position) {
                case Title_ORDERFRAGMENT:
                    fragment = new UndoneOrderFragment();
                    break;
                case TITLE_ORDEREDFRAGMENT:
                    fragment = new DoneOrderFragment();
                    break;
            }
        }
        // Callers get null for positions outside 0 and 1.
        return fragment;
    }
}
