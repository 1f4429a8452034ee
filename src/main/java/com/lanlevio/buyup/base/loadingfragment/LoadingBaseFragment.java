/*
 * Fragment base that wraps its content in a LoadingPager and forwards the pager's load,
 * initNetData and createLoadedView callbacks to the subclass's abstract methods. The pager is
 * built once and kept in mContentView, so when the view is recreated the same pager, with its
 * state and views, is detached from its old parent and returned again. initNetData runs once the
 * host activity is created, show() asks the pager to load and redraw, and check turns a fetched
 * result into a LoadResult for load to return.
 */
package com.lanlevio.buyup.base.loadingfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.application.utils.ViewUtils;

import java.util.List;

/**
 * 在已经存在的fragment中  使用 LoadingPager
 */
public abstract class LoadingBaseFragment extends Fragment {

    /**
     * 实现一个 loadingPager布局
     */
    protected LoadingPager mContentView;


    /**
     * 初始化 布局的时候 是创建  一个 loading 的pager
     *
     * @param savedInstanceState
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LogUtils.i("LoadingBaseFragment-onCreateView");
        // Only the first onCreateView builds a pager; later calls reuse it, so a page that already
        // reached SUCCEED keeps its loaded view.
        if (mContentView == null) {

            LogUtils.i("mContentView is null");
            mContentView = new LoadingPager(UIUtils.getContext()) {

                @Override
                public LoadResult load() {
                    return LoadingBaseFragment.this.load();
                }

                @Override
                protected void initNetData() {
                    LoadingBaseFragment.this.initNetData();
                }

                @Override
                public View createLoadedView() {
                    // A page removed before its load ended (a pager page out of range, or a screen
                    // the user left) gets an empty view: building its own needs the lost activity.
                    return isAdded() ? LoadingBaseFragment.this.createLoadedView(inflater) : new View(UIUtils.getContext());
                }
            };
        } else {
            // 复用已有的页面，先从原父布局中移除
            ViewUtils.removeSelfFromParent(mContentView);
        }
        // Params are set on every return, for a new or a reused pager alike.
        mContentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        return mContentView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only starts the subclass's fetch; the pager's load runs later, when show() is called.
        initNetData();
    }


    /**
     * 初始化LoadingPager中的网络数据
     */
    protected abstract void initNetData();

    /**
     * 显示页面
     * 需要重新加载时调用此函数刷新页面
     */
    public void show() {

        // mContentView stays null until onCreateView has run, and then show does nothing.
        if (mContentView != null) {
            LogUtils.i("mContentView not null show");

            mContentView.show();
        }
    }

    protected abstract View createLoadedView(LayoutInflater inflater);

    /**
     * @return 加载结果，决定显示的视图类型
     */

    protected abstract LoadingPager.LoadResult load();

    /**
     * 检查网络请求结果 传递过来的数据
     *
     * @param goneView
     * @return
     */
    public LoadingPager.LoadResult check(Object goneView) {
        // null gives ERROR, an empty List gives EMPTY, and anything else gives SUCCEED: a List of
        // 3 items, or any non-List object, both fall through to SUCCEED.
        if (goneView == null) {
            return LoadingPager.LoadResult.ERROR;
        }
        if (goneView instanceof List) {
            List list = ((List) goneView);
            if (list.size() == 0) {
                return LoadingPager.LoadResult.EMPTY;
            }
        }
        return LoadingPager.LoadResult.SUCCEED;
    }

}
