/*
 * Frame that stacks a loading, an error, an empty and a lazily built success view and makes
 * visible only the one matching mState. show() moves an unloaded, failed or empty pager into
 * loading, calls load() directly on the calling thread, then hands the result to
 * UIUtils.runInMainThread, where it becomes the new state and showPage updates the views.
 * Subclasses supply load, createLoadedView and initNetData; the error view's retry button calls
 * initNetData and drops the state back to unloaded. LoadResult ties each outcome to the state
 * constant that showPage checks.
 */
package com.lanlevio.buyup.base.loadingfragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;

/**
 * LoadingPager
 * 1.可见性的切换
 * 2.任务开启
 * 3.界面显示刷新显示
 */
public abstract class LoadingPager extends FrameLayout {
    private static final int STATE_UNLOADED = 0;//未真正加载
    private static final int STATE_LOADING = 1;//正在加载
    private static final int STATE_ERROR = 3;//加载失败
    private static final int STATE_EMPTY = 4;//空数据
    private static final int STATE_SUCCEED = 5;//加载成功
    /**
     * Holds one of the STATE_ constants; every view's visibility in showPage is derived only from
     * it.
     */
    private int mState;
    private View mLoadingView;//加载界面
    private View mErrorView;//加载失败界面
    private View mEmptyView;//空数据界面
    private View mSucceedView;//成功界面

    public LoadingPager(Context context) {
        super(context);
        init();
    }

    private void init() {
        //1.初始化界面
        setBackgroundColor(UIUtils.getColor(R.color.bg_page));
        //状态
        mState = STATE_UNLOADED;
        //创建界面
        mLoadingView = createLoadingView();
        if (mLoadingView != null) {
            addView(mLoadingView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mErrorView = createErrorView();
        if (mErrorView != null) {
            addView(mErrorView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mEmptyView = createEmptyView();
        if (mEmptyView != null) {
            addView(mEmptyView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        //2.显示界面
        showPageSafe();
    }

    /**
     * 在主线程上显示刷新界面
     */
    private void showPageSafe() {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                showPage();
            }
        });
    }

    /**
     * 显示刷新界面
     */
    private void showPage() {
        if (mLoadingView != null) {
            //显示 或 隐藏 加载界面
            mLoadingView.setVisibility((mState == STATE_UNLOADED || mState == STATE_LOADING) ? View.VISIBLE : View.INVISIBLE);
        }
        if (mErrorView != null) {
            //显示或隐藏加载失败界面
            mErrorView.setVisibility(mState == STATE_ERROR ? View.VISIBLE : View.INVISIBLE);
        }

        if (mEmptyView != null) {//显示或隐藏加载空界面
            mEmptyView.setVisibility(mState == STATE_EMPTY ? View.VISIBLE : View.INVISIBLE);
        }

        /** 第一次成功时创建成功界面，之后直接显示即可
         * */
        if (mState == STATE_SUCCEED && mSucceedView == null) {
            // Built once and kept; if LoadingBaseFragment hands back a blank view because the
            // fragment was no longer added, that blank view is what later SUCCEED states show.
            mSucceedView = createLoadedView();
            addView(mSucceedView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mSucceedView != null) {//显示或隐藏加载成功界面
            mSucceedView.setVisibility(mState == STATE_SUCCEED ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 重置为未加载状态并刷新界面
     */
    public void reset() {
        // Does not start a load; the next show() call does, because the state is UNLOADED again.
        mState = STATE_UNLOADED;
        showPageSafe();
    }

    /**
     * 加载失败或空数据时需要重置
     *
     * @return
     */
    protected boolean needReset() {
        // ERROR and EMPTY are the only states show() and the retry button restart from; LOADING
        // and SUCCEED are left as they are.
        return mState == STATE_ERROR || mState == STATE_EMPTY;
    }

    /**
     * Trace: from ERROR the state becomes UNLOADED, then LOADING, and a load runs; from SUCCEED or
     * LOADING no load runs and only the views are redrawn, so reloading a loaded page needs
     * reset() first.
     */
    public synchronized void show() {

        if (needReset()) {
            mState = STATE_UNLOADED;
        }
        if (mState == STATE_UNLOADED) {
            mState = STATE_LOADING;
            LoadingTask task = new LoadingTask();
            // run() is called directly, not on a new thread, so load() blocks whoever called
            // show().
            task.run();
        }
        showPageSafe();
    }

    /**
     * 创建加载中界面
     */
    protected View createLoadingView() {
        View view = UIUtils.inflate(R.layout.loading_page_loading);
        // The empty listener makes the view clickable, so taps on the loading view are consumed
        // instead of reaching views stacked beneath it.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        return view;
    }

    /**
     * 创建空数据页面
     */
    protected View createEmptyView() {
        View view = UIUtils.inflate(R.layout.loading_page_empty);
        return view;
    }

    /**
     * 创建加载失败界面
     */
    protected View createErrorView() {
        View errorView = UIUtils.inflate(R.layout.loading_page_error);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Click handlers run on the main thread, so showPage is called directly; this does not
        // call load(), and the loading view stays up until show() runs again.
        errorView.findViewById(R.id.page_bt).setOnClickListener(new OnClickListener() {// 设置重新加载数据点击事件

            @Override
            public void onClick(View v) {

                /**在需要重新加载的时候*/
                initNetData();

                if (needReset()) {
                    mState = STATE_UNLOADED;
                }
                showPage();
            }
        });
        return errorView;
    }

    /**
     * 创建加载完成的界面
     */
    public abstract View createLoadedView();

    /**
     * 状态切换的类
     */
    public enum LoadResult {
        /**
         * Each constant carries the matching state value, so getValue can be stored in mState as
         * it is.
         */
        ERROR(STATE_ERROR),
        EMPTY(STATE_EMPTY),
        SUCCEED(STATE_SUCCEED);

        int value;

        LoadResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * loading 任务
     */
    class LoadingTask implements Runnable {

        @Override
        public void run() {
            // Only the state write and the redraw are posted to the main thread; load() itself
            // runs on the thread that called show().
            final LoadResult loadResult = load();
            /**
             * 在主线程中
             */
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    /**
                     * 在主线程中把值赋值
                     */
                    mState = loadResult.getValue();
                    showPage();
                }
            });
        }
    }



    /**
     * 加载数据
     */
    public abstract LoadResult load();

    protected abstract void initNetData();

}
