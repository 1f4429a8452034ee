/*
 * Builds the tab fragments for the message page: 0 gives MainPageMessageNews and 1 gives
 * MainPageMessagePush, and each is handed the caller's BaseFragment before it is returned. Other
 * positions give null.
 */
package com.lanlevio.buyup.fragmentfactory;

import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.ui.message.MainPageMessageNews;
import com.lanlevio.buyup.ui.message.MainPageMessagePush;

import java.util.HashMap;

public class MainPage_message_fragmetfactorty {

    private static HashMap<Integer, LoadingBaseFragment> mFragments = new HashMap<>();
    private static final int Title_NEWSMESSAGE = 0;
    private static final int Title_PUSHMESSAGE = 1;

    /**
     * baseFragment is attached only when a fragment is newly built; because nothing in this class
     * stores into mFragments, every call builds and attaches.
     */
    public static LoadingBaseFragment createFragment(int position,BaseFragment baseFragment) {
        LoadingBaseFragment fragment = mFragments.get(position);
        if (fragment == null) {
            // 1.1创建Fragment
            switch (position) {
                // setBaseFragment is called through a cast to the concrete type, because the
                // variable is declared as LoadingBaseFragment.
                case Title_NEWSMESSAGE:
                    fragment = new MainPageMessageNews();
                    ((MainPageMessageNews)fragment).setBaseFragment(baseFragment);
                    break;
                case Title_PUSHMESSAGE:
                    fragment = new MainPageMessagePush();
                    ((MainPageMessagePush)fragment).setBaseFragment(baseFragment);
                    break;
            }
        }
        return fragment ;
    }
}
