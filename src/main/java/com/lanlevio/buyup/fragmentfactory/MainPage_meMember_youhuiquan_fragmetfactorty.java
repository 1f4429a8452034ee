/*
 * Chooses the coupon-list fragment for one of three tabs: createFragment consults a static
 * position-keyed map first, and when it finds no fragment there it creates a new one according to
 * the position.
 */
package com.lanlevio.buyup.fragmentfactory;

import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.ui.me.member.youhuiquan.Guoqi_member_youhuiquan_fragment;
import com.lanlevio.buyup.ui.me.member.youhuiquan.Weishiyong_member_youhuiquan_fragment;
import com.lanlevio.buyup.ui.me.member.youhuiquan.Yishiyong_member_youhuiquan_fragment;

import java.util.HashMap;

/**
 * Description:管理会员优惠券页中的Fragment
 */
public class MainPage_meMember_youhuiquan_fragmetfactorty {
    /**
     * Tab indices 0, 1 and 2 are the only positions createFragment can build a fragment for.
     */
    private static final int Title_YOUHUIQUAN_WEI = 0;
    private static final int Title_YOUHUIQUAN_YISHIYONG = 1;
    private static final int Title_YOUHUIQUAN_YIGUOQI = 2;

    private static HashMap<Integer, LoadingBaseFragment> mFragments = new HashMap<>();


    /**
     * Position 0 gives a Weishiyong_member_youhuiquan_fragment, 1 a
     * Yishiyong_member_youhuiquan_fragment and 2 a Guoqi_member_youhuiquan_fragment; any other
     * position without a stored entry returns null.
     */
    public static LoadingBaseFragment createFragment(int position) {
        LoadingBaseFragment fragment = mFragments.get(position);
        if (fragment == null) {
            switch (position) {
                case Title_YOUHUIQUAN_WEI:
                    fragment = new Weishiyong_member_youhuiquan_fragment();
                    break;
                case Title_YOUHUIQUAN_YISHIYONG:
                    fragment = new Yishiyong_member_youhuiquan_fragment();
                    break;
                case Title_YOUHUIQUAN_YIGUOQI:
                    fragment = new Guoqi_member_youhuiquan_fragment();
                    break;
            }
        }
        return fragment;
    }
}
