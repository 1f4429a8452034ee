/*
 * Base for animated loading drawables. A subclass draws one frame through draw(Canvas, Paint) and
 * supplies its ValueAnimators. start() creates those animators on first use and starts them, and a
 * subclass can hook their updates with addUpdateListener and redraw with postInvalidate.
 * draw(Canvas) moves the canvas to the top-left of the bounds, so a subclass draws from (0, 0)
 * within getWidth() by getHeight().
 */
package com.lanlevio.buyup.cusview.loadingview;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * 加载动画的基类：子类画出一帧并给出动画，动画更新时重画
 */
public abstract class Indicator extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Created by the first start() and reused by every later start and stop.
     */
    private ArrayList<ValueAnimator> animators;

    public Indicator() {
        // Default fill color; setAlpha and setColorFilter change this same paint.
        paint.setColor(0xFFE53935);
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        draw(canvas, paint);
        canvas.restore();
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    public void postInvalidate() {
        invalidateSelf();
    }

    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    @Override
    public void start() {
        if (animators == null) {
            animators = onCreateAnimators();
        }
        for (ValueAnimator animator : animators) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                // end() jumps each animator to its final value; calling stop() before any start()
                // does nothing.
                animator.end();
            }
        }
    }

    @Override
    public boolean isRunning() {
        // The running state comes from the first animator alone; it is false before start() and
        // when the list is empty.
        return animators != null && !animators.isEmpty() && animators.get(0).isStarted();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever alpha is set.
        return PixelFormat.TRANSLUCENT;
    }
}
