/*
 * Wraps SystemMessagePageFragment inside the loading pager. load() always succeeds and initNetData
 * just calls show(), so the child fragment is added as soon as the loaded view is built.
 */
package com.lanlevio.buyup.ui.message;

import android.view.LayoutInflater;
import android.view.View;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;

/**
 * 站内信-推送消息：列表、标示已读和未读数量由 SystemMessagePageFragment 负责，这里只承载它
 */
public class MainPageMessagePush extends LoadingBaseFragment {
    private BaseFragment baseFragment;

    /**
     * 所在的站内信页（MessageFragment）
     */
    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    @Override
    protected LoadingPager.LoadResult load() {
        //列表自己有下拉刷新和空页面，这里总是成功
        return LoadingPager.LoadResult.SUCCEED;
    }

    @Override
    protected void initNetData() {
        show();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_main_page_message_push, null);
        // Added with the child fragment manager, so it is tied to this fragment;
        // commitAllowingStateLoss does not throw if state has already been saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_main_page_message_push_container, new SystemMessagePageFragment())
                .commitAllowingStateLoss();
        return view;
    }
}
