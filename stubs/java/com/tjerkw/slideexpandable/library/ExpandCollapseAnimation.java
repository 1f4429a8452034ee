// Replacement for SlideExpandableListView: animates a view's height open (EXPAND) or shut (COLLAPSE, GONE at the end).
package com.tjerkw.slideexpandable.library;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandCollapseAnimation extends Animation {
    public static final int EXPAND = 0;
    public static final int COLLAPSE = 1;

    private final View view;
    private final int type;
    private final int height;
    private final int endHeight;

    public ExpandCollapseAnimation(View view, int type) {
        this.view = view;
        this.type = type;
        this.height = view.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : view.getLayoutParams().height;
        View parent = (View) view.getParent();
        int widthSpec = parent != null && parent.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.endHeight = view.getMeasuredHeight();
        if (type == EXPAND) view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;
        if (interpolatedTime < 1f) {
            // This grows or shrinks the layout height; the library's animation moves the view's
            // bottom margin instead.
            lp.height = (int) (endHeight * (type == EXPAND ? interpolatedTime : 1f - interpolatedTime));
        } else {
            lp.height = height;
            if (type == COLLAPSE) view.setVisibility(View.GONE);
        }
        view.requestLayout();
    }
}
