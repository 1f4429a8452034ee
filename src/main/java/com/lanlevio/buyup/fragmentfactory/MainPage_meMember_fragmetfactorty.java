/*
 * Returns the member-page fragment for a tab position, taking it from a static map keyed by
 * position when one is stored there and otherwise creating a new one.
 */
package com.lanlevio.buyup.fragmentfactory;

import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.ui.me.member.Duihuan_member_fragment;
import com.lanlevio.buyup.ui.me.member.Jifen_member_fragment;
import com.lanlevio.buyup.ui.me.member.Xianjinquan_member_fragment;

import java.util.HashMap;

/**
 * Description:管理会员页中的Fragment
 */
public class MainPage_meMember_fragmetfactorty {
    private static final int Title_JIFEN = 0;
    private static final int Title_XIANJINQUAN = 1;
    private static final int Title_DUIHUAN = 2;

    /**
     * The map is static, so its contents persist across calls and are shared by every screen that
     * uses this factory.
     */
    private static HashMap<Integer, LoadingBaseFragment> mFragments = new HashMap<>();


    /**
     * Position 0 builds a Jifen_member_fragment, 1 a Xianjinquan_member_fragment and 2 a
     * Duihuan_member_fragment; any other position with no stored entry yields null.
     */
    public static LoadingBaseFragment createFragment(int position) {
        LoadingBaseFragment fragment = mFragments.get(position);
        if (fragment == null) {
            switch (position) {
                case Title_JIFEN:
                    fragment = new Jifen_member_fragment();
                    break;
                case Title_XIANJINQUAN:
                    fragment = new Xianjinquan_member_fragment();
                    break;
                case Title_DUIHUAN:
                    fragment = new Duihuan_member_fragment();
                    break;
            }
        }
        return fragment;
    }
}
