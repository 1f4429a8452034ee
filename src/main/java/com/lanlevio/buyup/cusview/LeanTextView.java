/*
 * Text view that draws its content rotated by mDegrees around its own center; only drawing is
 * rotated, so the measured size and the touch area are not.
 */
package com.lanlevio.buyup.cusview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 倾斜显示的文字（如货品列表上的斜角标签），按 mDegrees 旋转画布后再画字
 */
public class LeanTextView extends AppCompatTextView {

    private int mDegrees;

    public LeanTextView(Context context) {
        super(context);
    }

    public LeanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getmDegrees() {
        return mDegrees;
    }

    /**
     * 设置倾斜角度（顺时针为正）
     */
    public void setmDegrees(int mDegrees) {
        this.mDegrees = mDegrees;
        // invalidate() schedules a redraw, so a new angle shows without any other change.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        //以控件中心为轴旋转
        canvas.rotate(mDegrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        // restore() undoes the rotation, so whatever is drawn on the canvas after this view is not
        // tilted.
        canvas.restore();
    }
}
