/*
 * Builds a first-run hint overlay: a dimmed layer with a hole cut around one target view, and a
 * hint image placed next to that hole. The Builder collects the Activity, the image and the
 * target. show() measures the target, chooses the hole shape and where the image goes, and then
 * adds the overlay to the chosen container. A tap calls hide(), which fades the overlay out, and
 * onTransitionEnd reports onDismiss. If the target is not ready, show() reports onSkipped instead.
 */
package com.lanlevio.buyup.cusview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.cusview.transition.FadeOutTransition;

/**
 * 新手引导遮罩：半透明背景上挖出焦点控件的位置，并在焦点的上方或下方显示一张引导图片，点击任意处淡出关闭。
 * 用 Builder 创建；多张时交给 GuideCaseQueue 依次显示。
 */
public class GuideCaseView extends FrameLayout implements View.OnClickListener, Transition.TransitionListener {
    private static final int BACKGROUND_COLOR = 0xB3000000;

    private final Activity activity;
    private final int picture;
    private final View focusView;
    private final boolean fitWindowsAuto;
    /**
     * Paint in CLEAR mode: whatever it draws becomes fully transparent, which is what cuts the
     * hole.
     */
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Target bounds in the container's coordinates, padded by 6 dip; they are computed in show()
     * and read by onDraw.
     */
    private final RectF focusRect = new RectF();
    private FocusShape focusShape = FocusShape.ROUNDED_RECTANGLE;
    /**
     * Set in show() and used by hide(), so hide() relies on show() having run first.
     */
    private ViewGroup container;
    private DismissListener dismissListener;

    private GuideCaseView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        picture = builder.picture;
        focusView = builder.focusView;
        fitWindowsAuto = builder.fitWindowsAuto;
        // FrameLayout skips onDraw by default; this turns drawing on so the dim layer and the hole
        // get painted.
        setWillNotDraw(false);
        // 挖洞用 CLEAR 模式，需要在自己的图层上绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Because of this listener the overlay is clickable, so it consumes touches instead of
        // letting them reach the views underneath.
        setOnClickListener(this);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 显示引导；焦点控件还没显示出来（不可见或未布局）时跳过
     */
    public void show() {
        // fitWindowsAuto：只盖住内容区（状态栏以下），否则盖住整个窗口
        container = fitWindowsAuto ? (ViewGroup) activity.findViewById(android.R.id.content)
                : (ViewGroup) activity.getWindow().getDecorView();
        // A target that is null, not shown or not yet laid out has no position to cut, so the
        // overlay is never added and the listener gets onSkipped.
        if (focusView == null || !focusView.isShown() || focusView.getWidth() == 0) {
            if (dismissListener != null) {
                dismissListener.onSkipped(key());
            }
            return;
        }
        int[] target = new int[2];
        int[] origin = new int[2];
        focusView.getLocationInWindow(target);
        container.getLocationInWindow(origin);
        // Subtracting the container's window position gives coordinates local to the container: a
        // target at (40, 300) inside a container at (0, 72) becomes (40, 228).
        float left = target[0] - origin[0];
        float top = target[1] - origin[1];
        focusRect.set(left, top, left + focusView.getWidth(), top + focusView.getHeight());
        // A negative inset grows the rectangle by 6 dip on every side, so the hole leaves a margin
        // around the target.
        focusRect.inset(-UIUtils.dip2px(6), -UIUtils.dip2px(6));
        // 接近正方形的控件用圆形，其余用圆角矩形
        if (Math.abs(focusRect.width() - focusRect.height()) < Math.min(focusRect.width(), focusRect.height()) / 4) {
            // Example: 100 x 90 differs by 10, which is under 90 / 4 = 22.5, so it becomes a
            // circle; 200 x 90 differs by 110 and keeps the rounded rectangle.
            focusShape = FocusShape.CIRCLE;
        }

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(picture);
        imageView.setAdjustViewBounds(true);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 焦点在上半部分时图片放在下方，否则放在上方
        if (focusRect.centerY() < container.getHeight() / 2f) {
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // The top margin starts the image right below the hole.
            lp.topMargin = (int) focusRect.bottom;
        } else {
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // This margin is measured from the container's bottom, so the image ends right above
            // the hole: a height of 1800 with the hole top at 1200 gives 600.
            lp.bottomMargin = container.getHeight() - (int) focusRect.top;
        }
        addView(imageView, lp);
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 淡出并移除，结束后通知 DismissListener
     */
    public void hide() {
        // Starting the transition before removeView lets the framework animate the removal instead
        // of dropping the view at once.
        TransitionManager.beginDelayedTransition(container, FadeOutTransition.withAction(this));
        container.removeView(this);
    }

    @Override
    public void onClick(View v) {
        hide();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The whole overlay is dimmed first, and the erase paint then clears the hole out of that
        // dim layer.
        canvas.drawColor(BACKGROUND_COLOR);
        if (focusShape == FocusShape.CIRCLE) {
            // The radius is half of the longer side, so a near-square target fits inside the
            // circle.
            canvas.drawCircle(focusRect.centerX(), focusRect.centerY(), Math.max(focusRect.width(), focusRect.height()) / 2, erasePaint);
        } else {
            float radius = UIUtils.dip2px(8);
            canvas.drawRoundRect(focusRect, radius, radius, erasePaint);
        }
    }

    /**
     * 引导图片的资源名，用来区分是哪一张引导
     */
    private String key() {
        // Resolves the image resource to its entry name; with no image set (0) the key is null.
        return picture == 0 ? null : getResources().getResourceEntryName(picture);
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Runs after the fade-out finishes, so a GuideCaseQueue shows the next overlay only once
        // this one is gone.
        if (dismissListener != null) {
            dismissListener.onDismiss(key());
        }
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }

    /**
     * Collects the settings for one overlay; only the Activity is required, and the rest default
     * to no image, no target and covering the whole decor view.
     */
    public static class Builder {
        private final Activity activity;
        private int picture;
        private View focusView;
        private boolean fitWindowsAuto;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * 引导图片
         */
        public Builder picture(int drawableRes) {
            this.picture = drawableRes;
            return this;
        }

        /**
         * 要突出显示的控件
         */
        public Builder focusOn(View view) {
            this.focusView = view;
            return this;
        }

        /**
         * 自动适配系统窗口（状态栏），只盖住内容区
         */
        public Builder fitWindowsAuto() {
            this.fitWindowsAuto = true;
            return this;
        }

        public GuideCaseView build() {
            return new GuideCaseView(this);
        }
    }
}
