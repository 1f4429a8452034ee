/*
 * Supplies the fragment behind each of three order tabs: createFragment reads a static map keyed
 * by tab position, and constructs a new LoadingBaseFragment subclass when the map holds nothing
 * for that position.
 */
package com.lanlevio.buyup.fragmentfactory;

import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsorder.AdvanceOrderFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsorder.NoOrderFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsorder.OrderedFragment;

import java.util.HashMap;

/**
 * Description:首页中国际货运下单模块中的Fragment
 */
public class MainPageOrderFragmentFactoryInternational {
    /**
     * These three values, 0 to 2, are the only positions the switch in createFragment can build a
     * fragment for.
     */
    private static final int TITLE_ADVANCE_ORDER = 0;
    private static final int Title_ORDERFRAGMENT = 1;
    private static final int TITLE_ORDEREDFRAGMENT = 2;

    private static HashMap<Integer, LoadingBaseFragment> mFragments = new HashMap<>();


    /**
     * For example, position 1 returns a new NoOrderFragment, while position 3 with no map entry
     * returns null.
     */
    public static LoadingBaseFragment createFragment(int position) {
        LoadingBaseFragment fragment = mFragments.get(position);
        if (fragment == null) {
            switch (position) {
                case TITLE_ADVANCE_ORDER:
                    fragment = new AdvanceOrderFragment();
                    break;
                case Title_ORDERFRAGMENT:
                    fragment = new NoOrderFragment();
                    break;
                case TITLE_ORDEREDFRAGMENT:
                    fragment = new OrderedFragment();
                    break;
            }
        }
        return fragment;
    }
}
