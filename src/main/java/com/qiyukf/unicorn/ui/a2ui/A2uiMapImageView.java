/*
 * Image view that always measures at 16:9, using the offered width, or 240dp when the width is
 * unconstrained, and forcing both sizes EXACTLY; for example, width 320 px gives height 180.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.qiyukf.DisplayUtil;

public final class A2uiMapImageView extends ImageView {

    public A2uiMapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 固定 16:9 宽高比；宽度未限定时默认 240dp */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? DisplayUtil.dpToPx(getContext(), 240f)
                : MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.round(width * 9f / 16f);
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );
    }
}
