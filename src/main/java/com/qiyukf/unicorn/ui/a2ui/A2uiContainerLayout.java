/*
 * A LinearLayout that adds flex-style sizing and spacing on top of the platform's measure and
 * layout passes. During measure it temporarily rewrites children's LayoutParams: percent widths
 * and heights from A2uiStyle become pixels of this container's content size. In horizontal rows,
 * nested A2uiContainerLayout children with a max width are measured under that cap and pinned to
 * their measured width. After super.onMeasure, stretch re-measures children to fill the cross
 * axis, and then every rewritten value is restored. After layout, space-between and space-around
 * shift the visible children along the main axis.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.qiyukf.module.log.base.AbsUnicornLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class A2uiContainerLayout extends LinearLayout {

    private static final String TAG = "A2uiContainerLayout";

    /**
     * A value of -1 means unset, and setMaxWidth sets at most one of the two. They are read by a
     * parent A2uiContainerLayout's onMeasure, not by this view's own measure.
     */
    private int maxWidthPx = -1;
    private float maxWidthRatio = -1f;
    /**
     * True only when the align value is "stretch", ignoring case and surrounding whitespace.
     */
    private boolean stretch;
    /**
     * Holds the normalised value. Only "space-between" and "space-around" change anything, in
     * onLayout; any other value keeps the plain LinearLayout placement.
     */
    private String justifyContent = "";

    public A2uiContainerLayout(Context context) {
        super(context);
    }

    public A2uiContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public A2uiContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setStretch(String align) {
        // Null or any other value turns stretch off.
        boolean value = "stretch".equalsIgnoreCase(align == null ? "" : align.trim());
        if (this.stretch != value) {
            this.stretch = value;
            requestLayout();
        }
    }

    void setJustifyContent(String justify) {
        // Example: " Between " becomes "between" and then "space-between". Null becomes "", which
        // equals the initial value, so no relayout is requested.
        String value = justify == null ? "" : justify.trim().toLowerCase(Locale.US);
        if ("between".equals(value)) {
            value = "space-between";
        }
        if ("around".equals(value)) {
            value = "space-around";
        }
        if (!this.justifyContent.equals(value)) {
            this.justifyContent = value;
            requestLayout();
        }
    }

    /** 支持百分比（相对父容器内容宽度）或尺寸值 */
    void setMaxWidth(String value) {
        // Both limits are cleared first, so null or an unparsable value removes any earlier limit.
        maxWidthPx = -1;
        maxWidthRatio = -1f;
        value = value == null ? null : value.trim().toLowerCase(Locale.US);
        if (value == null) {
            return;
        }
        // Example: "50%" gives a ratio of 0.5. Negative, NaN or infinite percents are ignored, and
        // text that isn't a number is logged and also leaves the limit unset.
        if (value.endsWith("%")) {
            try {
                float percent = Float.parseFloat(value.substring(0, value.length() - 1));
                if (!Float.isNaN(percent) && !Float.isInfinite(percent) && percent >= 0f) {
                    maxWidthRatio = percent / 100f;
                }
            } catch (Exception e) {
                AbsUnicornLog.e(TAG, "max width parse failed", e);
            }
        } else {
            // Any other text goes to A2uiStyle.parseDimension with -1 as its fallback.
            maxWidthPx = A2uiStyle.parseDimension(getContext(), value, -1);
        }
        // A relayout is requested even when the limit did not change.
        requestLayout();
    }

    /** 在常规布局之后，按 space-between / space-around 平移子 View 以分配主轴剩余空间 */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The offsets below are added to the positions LinearLayout has just assigned.
        super.onLayout(changed, left, top, right, bottom);
        if (!"space-between".equals(justifyContent) && !"space-around".equals(justifyContent)) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        int visibleCount = 0;
        // Sums each visible child's measured size plus its margins along the main axis; GONE
        // children take no space and get no gap.
        int consumed = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            visibleCount++;
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            consumed += horizontal
                    ? child.getMeasuredWidth() + params.leftMargin + params.rightMargin
                    : child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
        }
        // Space-between with one child has no gap to share, and would divide by zero below.
        // Space-around with one child shifts it by half the free space.
        if (visibleCount == 0 || (visibleCount < 2 && "space-between".equals(justifyContent))) {
            return;
        }
        int space = horizontal
                ? getWidth() - getPaddingLeft() - getPaddingRight() - consumed
                : getHeight() - getPaddingTop() - getPaddingBottom() - consumed;
        // Zero or negative free space, meaning the content fills or overflows, leaves the normal
        // layout untouched.
        if (space <= 0) {
            return;
        }
        boolean around = "space-around".equals(justifyContent);
        // Example: content width 300 and three children using 240 gives space 60. Space-between:
        // gap 30, offsets 0, 30, 60. Space-around: gap 20, offsets 10, 30, 50.
        float gap = (float) space / (around ? visibleCount : visibleCount - 1);
        int offsetIndex = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The k-th visible child moves by k gaps, plus half a gap for space-around. Each
            // offset is rounded from the float, so rounding does not accumulate across children.
            int offset = Math.round(gap * offsetIndex + (around ? gap / 2f : 0f));
            offsetIndex++;
            if (horizontal) {
                child.layout(child.getLeft() + offset, child.getTop(), child.getRight() + offset, child.getBottom());
            } else {
                child.layout(child.getLeft(), child.getTop() + offset, child.getRight(), child.getBottom() + offset);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An UNSPECIFIED axis gives -1, which turns off percent sizing on that axis.
        int availableWidth = mode == MeasureSpec.UNSPECIFIED ? -1 : Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
        int availableHeight = heightMode == MeasureSpec.UNSPECIFIED ? -1 : Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());
        // 百分比尺寸临时写入 LayoutParams，测量结束后恢复
        ArrayList<LayoutParamsSnapshot> snapshots = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || !(child.getLayoutParams() instanceof LayoutParams)) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int width = params.width;
            int height = params.height;
            float widthPercent = A2uiStyle.getPercentWidth(child);
            float heightPercent = A2uiStyle.getPercentHeight(child);
            if (availableWidth >= 0 && widthPercent >= 0f) {
                // Example: availableWidth 400 and a 0.25 percent give width 100. Only children
                // whose size actually changes get a snapshot of their original width, height and
                // weight.
                width = Math.round(availableWidth * widthPercent);
            }
            if (availableHeight >= 0 && heightPercent >= 0f) {
                height = Math.round(availableHeight * heightPercent);
            }
            if (width != params.width || height != params.height) {
                snapshots.add(new LayoutParamsSnapshot(params, params.width, params.height, params.weight));
                params.width = width;
                params.height = height;
                // Weight is zeroed on the main axis so LinearLayout keeps the computed percent
                // size instead of sharing leftover space with it.
                if (widthPercent >= 0f && getOrientation() == HORIZONTAL) {
                    params.weight = 0f;
                }
                if (heightPercent >= 0f && getOrientation() == VERTICAL) {
                    params.weight = 0f;
                }
            }
        }
        // The max-width pass runs only for horizontal rows with a bounded width.
        if (getOrientation() == HORIZONTAL && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int parentContentWidth = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
            // 带最大宽度的子容器先按上限测量，再以测得宽度参与本次布局
            ArrayList<WidthSnapshot> constrained = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE || !(child instanceof A2uiContainerLayout)) {
                    continue;
                }
                A2uiContainerLayout container = (A2uiContainerLayout) child;
                // A percent limit resolves against this row's content width; for example, 50% of
                // 600 is 300. Limits that are unset, or at or above the content width, cannot
                // constrain and are skipped.
                int max = container.maxWidthRatio >= 0f
                        ? Math.round(parentContentWidth * container.maxWidthRatio)
                        : container.maxWidthPx;
                if (max < 0 || max >= parentContentWidth || !(child.getLayoutParams() instanceof LayoutParams)) {
                    continue;
                }
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                // The child is measured AT_MOST the cap with this row's own height spec. Its
                // measured width is then written as a fixed width for super.onMeasure. The
                // snapshot holds the width after the percent pass.
                child.measure(MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST), heightMeasureSpec);
                constrained.add(new WidthSnapshot(params, params.width));
                params.width = child.getMeasuredWidth();
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // These are restored before the percent snapshots, so a width changed by both passes
            // unwinds back to its authored value.
            for (WidthSnapshot snapshot : constrained) {
                snapshot.params.width = snapshot.width;
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // Stretch needs this container's final measured size, and runs before the restore so a
        // percent size on the cross axis still counts as a fixed size there.
        applyStretch();
        // Restoring keeps the authored percent, size and weight, so the next measure recomputes
        // them from the new available size.
        restoreParams(snapshots);
    }

    private void restoreParams(List<LayoutParamsSnapshot> snapshots) {
        for (LayoutParamsSnapshot snapshot : snapshots) {
            snapshot.params.width = snapshot.width;
            snapshot.params.height = snapshot.height;
            snapshot.params.weight = snapshot.weight;
        }
    }

    /** 交叉轴未指定固定尺寸的子 View 重新测量为撑满 */
    private void applyStretch() {
        if (!stretch) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        // The cross size comes from this container's final measured size, minus padding.
        int available = horizontal
                ? getMeasuredHeight() - getPaddingTop() - getPaddingBottom()
                : getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || !(child.getLayoutParams() instanceof LayoutParams)) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // Children with a positive fixed cross size keep it. MATCH_PARENT, WRAP_CONTENT and
            // zero sizes are all stretched.
            if ((horizontal ? params.height : params.width) > 0) {
                continue;
            }
            int margins = horizontal
                    ? params.topMargin + params.bottomMargin
                    : params.leftMargin + params.rightMargin;
            // Example: a row of measured height 100 with padding 10+10 and child margins 5+5 gives
            // the child an EXACTLY 70 height. Its measured main-axis size is reused EXACTLY.
            int childSize = Math.max(0, available - margins);
            if (horizontal) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
                );
            } else {
                child.measure(
                        MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY)
                );
            }
        }
    }

    /**
     * Stores one child's original width, height and weight so restoreParams can undo the percent
     * pass.
     */
    private static final class LayoutParamsSnapshot {

        final LayoutParams params;
        final int width;
        final int height;
        final float weight;

        LayoutParamsSnapshot(LayoutParams params, int width, int height, float weight) {
            this.params = params;
            this.width = width;
            this.height = height;
            this.weight = weight;
        }
    }

    /**
     * Stores a child's width from before the max-width pass, restored right after super.onMeasure.
     */
    private static final class WidthSnapshot {

        final LayoutParams params;
        final int width;

        WidthSnapshot(LayoutParams params, int width) {
            this.params = params;
            this.width = width;
        }
    }
}
