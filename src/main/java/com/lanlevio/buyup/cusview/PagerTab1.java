/*
 * Adds nothing to PagerTab, so it is set up and behaves the same way.
 */
package com.lanlevio.buyup.cusview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页用的标签栏，与 PagerTab 相同
 */
public class PagerTab1 extends PagerTab {

    public PagerTab1(Context context) {
        super(context);
    }

    public PagerTab1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
