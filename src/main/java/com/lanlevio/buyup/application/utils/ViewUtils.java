/*
 * Detaches a view from its parent so it can be added somewhere else; null views, and views whose
 * parent is not a ViewGroup, are left untouched.
 */
package com.lanlevio.buyup.application.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * View 工具类
 */
public class ViewUtils {

    /** 把 view 从它的父控件中移除 */
    public static void removeSelfFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
