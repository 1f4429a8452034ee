/*
 * Hosts the two message tabs in a view pager whose pages come from
 * MainPage_message_fragmetfactorty, each given this fragment as its host. It also listens on the
 * local broadcast "refreshUndoneOrderData" for an unread count and passes it to
 * MainCenterActivity's news badge. The receiver is registered in onCreate and unregistered in
 * onDestroy, so it is active for the fragment's whole lifetime, not only while its view exists.
 */
package com.lanlevio.buyup.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.cusview.PagerTab;
import com.lanlevio.buyup.fragmentfactory.MainPage_message_fragmetfactorty;
import com.lanlevio.buyup.ui.MainCenterActivity;

/**
 * 站内信：最新消息、推送消息两个页签；推送消息页发来的未读数量显示在底部站内信的小红点
 */
public class MessageFragment extends BaseFragment {
    private ViewPager viewPager;
    private LocalBroadcastManager broadcastManager;

    /**
     * SystemMessagePageFragment 以 "refreshUndoneOrderData" 广播未读数量 badgeNumber
     */
    private final BroadcastReceiver badgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without badgeNumber are ignored, as are broadcasts that arrive while the
            // fragment is attached to another activity or to none.
            if (intent.hasExtra("badgeNumber") && getActivity() instanceof MainCenterActivity) {
                ((MainCenterActivity) getActivity()).setNewsBadgeState(intent.getIntExtra("badgeNumber", 0));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        broadcastManager.registerReceiver(badgeReceiver, new IntentFilter("refreshUndoneOrderData"));
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_message, null);
        PagerTab pagerTab = view.findViewById(R.id.fragment_message_pager_tab);
        viewPager = view.findViewById(R.id.fragment_message_view_pager);
        viewPager.setAdapter(new MessagePagerAdapter(getChildFragmentManager()));
        pagerTab.setViewPager(viewPager);
        return view;
    }

    /**
     * 按推送带来的 type 切换页签："1" 最新消息，"2" 推送消息
     */
    public void performOnClick(String type) {
        // Any type other than "2", including null, selects tab 0. viewPager is assigned in
        // initView, so this needs the view to exist.
        viewPager.setCurrentItem("2".equals(type) ? 1 : 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(badgeReceiver);
    }

    private class MessagePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Tab titles; their count is the number of pages.
         */
        private final String[] tabNames = UIUtils.getStringArray(R.array.shell_tab_message_names);

        MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }

        @Override
        public Fragment getItem(int position) {
            // The factory also receives this fragment as the pages' host.
            return MainPage_message_fragmetfactorty.createFragment(position, MessageFragment.this);
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }
    }
}
