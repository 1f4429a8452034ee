/*
 * ViewPager with swiping disabled: both touch methods return false, so it never takes a drag and
 * pages change only through setCurrentItem.
 */
package com.lanlevio.buyup.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动的 ViewPager：只能通过标签（PagerTab）或 setCurrentItem 切换页面，
 * 避免和列表项的侧滑菜单抢手势
 */
public class NoViewPager extends ViewPager {

    public NoViewPager(Context context) {
        super(context);
    }

    public NoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截，触摸事件全部交给子 View
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also leaves touches it receives directly to its parent.
        return false;
    }
}
