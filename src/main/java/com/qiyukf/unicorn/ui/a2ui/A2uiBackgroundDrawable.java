/*
 * Paints a view background from a solid color, an optionally loaded bitmap placed by the spec's
 * layout, and an optional linear gradient, all clipped to the corner radii, with a fill-cleared
 * copy of a GradientDrawable base drawn on top. Until attach supplies a content drawable, size,
 * padding, outline and state come from the base drawable. After attach they come from a copy of
 * the content, which also becomes an alpha mask for the whole background. loadImage starts the
 * bitmap fetch, and BackgroundImageApplier later fills in the bitmap and shader. release drops the
 * bitmap and unhooks callbacks, and a later loadImage hooks them up again.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.ImageLoader;

import java.lang.ref.WeakReference;

final class A2uiBackgroundDrawable extends Drawable implements Drawable.Callback {

    final A2uiBackgroundSpec config;
    /**
     * Weakly held view whose background this is; BackgroundImageApplier checks it before
     * installing a bitmap.
     */
    WeakReference<View> hostView;
    /**
     * Set by release and cleared by loadImage; while it is set, hasBitmap is false and the masked
     * draw path draws nothing.
     */
    boolean released;
    /**
     * Written together with shader by BackgroundImageApplier; hasBitmap needs both to report an
     * image.
     */
    Bitmap bitmap;
    BitmapShader shader;
    private final Drawable baseDrawable;
    /**
     * Copy of a GradientDrawable base with its fill set to 0, drawn last over the background; null
     * for any other kind of base.
     */
    private final Drawable shapeDrawable;
    private final float[] cornerRadii;
    private final float inset;
    private final float scale;
    /**
     * True when an explicit color was given or the spec has no image URL; in that case the base
     * drawable is never drawn as a placeholder.
     */
    private final boolean colorOnly;
    /**
     * Zero, which is fully transparent, when no color was passed.
     */
    private final int color;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Path clipPath = new Path();
    private final Matrix matrix = new Matrix();
    /**
     * Set once by attach; while it is non-null, draw, sizing, alpha and color filter go through
     * the masked path.
     */
    private Drawable contentDrawable;
    private Paint layerPaint;
    private Paint maskPaint;
    private Paint fillPaint;
    private int alpha = 255;
    /**
     * Cached shader whose endpoints come from the inset bounds; cleared on bounds change and on
     * release so it is rebuilt.
     */
    private LinearGradient gradient;

    A2uiBackgroundDrawable(Drawable base, A2uiBackgroundSpec config, float scale,
                                   float[] cornerRadii, float inset, Integer color) {
        this.baseDrawable = base;
        this.config = config;
        this.scale = scale;
        this.cornerRadii = cornerRadii;
        this.inset = inset;
        this.colorOnly = color != null || config.imageUrl == null;
        this.color = color != null ? color : 0;

        // A mutated copy from the constant state lets the fill and radii change without altering
        // the shared base; the copy keeps the base's own radii unless new ones are given.
        if (base instanceof GradientDrawable && base.getConstantState() != null) {
            GradientDrawable drawable = (GradientDrawable) base.getConstantState().newDrawable().mutate();
            drawable.setColor(0);
            if (cornerRadii != null) {
                drawable.setCornerRadii(cornerRadii);
            }
            shapeDrawable = drawable;
            drawable.setCallback(this);
        } else {
            shapeDrawable = null;
        }

        // Registering as callback forwards the inner drawables' invalidations and scheduling to
        // this drawable's own host.
        if (base != null) {
            base.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable foreground = contentDrawable;
        if (foreground == null) {
            drawBackground(canvas, alpha);
            return;
        }

        Rect bounds = getBounds();
        // Unlike the plain path, the masked path draws nothing at all once released.
        if (bounds.isEmpty() || released) {
            return;
        }

        // The content drawable acts as a mask: the background is drawn into it with SRC_IN.
        int layerCount = canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, layerPaint);
        foreground.draw(canvas);

        // The second layer composites with SRC_IN over the content, so background pixels survive
        // only where the content has coverage; layerPaint already carries the alpha, hence opacity
        // 255 below.
        int maskCount = canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, maskPaint);
        // While an image is expected but not yet loaded, fillColor stands in for it inside the
        // mask.
        if (!colorOnly && !hasBitmap()) {
            canvas.drawRect(bounds, fillPaint);
        }
        drawBackground(canvas, 255);
        canvas.restoreToCount(maskCount);
        canvas.restoreToCount(layerCount);
    }

    @Override
    public int getIntrinsicHeight() {
        // -1 means no intrinsic size, by Drawable convention; once attached, the content's size
        // wins over the base's.
        if (contentDrawable != null) {
            return contentDrawable.getIntrinsicHeight();
        }
        return baseDrawable == null ? -1 : baseDrawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        if (contentDrawable != null) {
            return contentDrawable.getIntrinsicWidth();
        }
        return baseDrawable == null ? -1 : baseDrawable.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        if (contentDrawable != null) {
            return contentDrawable.getMinimumHeight();
        }
        return baseDrawable == null ? 0 : baseDrawable.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        if (contentDrawable != null) {
            return contentDrawable.getMinimumWidth();
        }
        return baseDrawable == null ? 0 : baseDrawable.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void getOutline(Outline outline) {
        if (contentDrawable != null) {
            contentDrawable.getOutline(outline);
        } else if (baseDrawable != null) {
            baseDrawable.getOutline(outline);
        } else {
            super.getOutline(outline);
        }
    }

    @Override
    public boolean getPadding(Rect padding) {
        if (contentDrawable != null) {
            return contentDrawable.getPadding(padding);
        }
        if (baseDrawable != null) {
            return baseDrawable.getPadding(padding);
        }
        padding.setEmpty();
        return false;
    }

    /**
     * An invalidation from any inner drawable repaints the whole composite.
     */
    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return (contentDrawable != null && contentDrawable.isStateful())
                || (baseDrawable != null && baseDrawable.isStateful());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Gradient endpoints depend on the bounds, so the cached shader must be rebuilt.
        gradient = null;

        if (contentDrawable != null) contentDrawable.setBounds(bounds);
        if (baseDrawable != null) baseDrawable.setBounds(bounds);
        if (shapeDrawable != null) shapeDrawable.setBounds(bounds);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Each child receives the state; the non-short-circuit |= still updates later children
        // after an earlier one reports a change.
        boolean changed = baseDrawable != null && baseDrawable.setState(state);
        if (shapeDrawable != null) changed |= shapeDrawable.setState(state);
        if (contentDrawable != null) changed |= contentDrawable.setState(state);
        return changed;
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // After attach, alpha is applied once to the composited layer; attach set the children to
        // 255 so alpha is not applied twice.
        if (layerPaint != null) {
            layerPaint.setAlpha(alpha);
        } else {
            if (baseDrawable != null) baseDrawable.setAlpha(alpha);
            if (shapeDrawable != null) shapeDrawable.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Same split as setAlpha: after attach the filter goes on the layer only, because attach
        // cleared the children's filters.
        if (layerPaint != null) {
            layerPaint.setColorFilter(colorFilter);
        } else {
            bitmapPaint.setColorFilter(colorFilter);
            if (baseDrawable != null) baseDrawable.setColorFilter(colorFilter);
            if (shapeDrawable != null) shapeDrawable.setColorFilter(colorFilter);
        }
        invalidateSelf();
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    void release() {
        // Dropping bitmap and shader makes hasBitmap false, and unhooking callbacks stops inner
        // drawables from invalidating this one; the object stays usable.
        released = true;
        hostView = null;
        bitmap = null;
        shader = null;
        gradient = null;
        bitmapPaint.setShader(null);
        if (baseDrawable != null) baseDrawable.setCallback(null);
        if (shapeDrawable != null) shapeDrawable.setCallback(null);
        if (contentDrawable != null) contentDrawable.setCallback(null);
    }

    void loadImage(View view) {
        // Undoes release: clears the flag and registers the callbacks again before any image load.
        released = false;
        if (baseDrawable != null) {
            baseDrawable.setCallback(this);
        }
        if (shapeDrawable != null) shapeDrawable.setCallback(this);
        if (contentDrawable != null) contentDrawable.setCallback(this);
        if (config.imageUrl == null) {
            return;
        }
        // hostView is set only when an image is requested, and the listener gets only a weak
        // reference to this drawable, so a pending load holds neither it nor the view strongly
        // through this code.
        hostView = new WeakReference<>(view);
        WeakReference<A2uiBackgroundDrawable> drawableReference = new WeakReference<>(this);
        try {
            ImageLoader.loadImage(config.imageUrl, new BackgroundImageListener(this, drawableReference));
        } catch (Exception e) {
            AbsUnicornLog.e("A2uiBackground", "background image load failed", e);
        }
    }

    /**
     * content must have a non-null constant state. Copying, paint setup and moving the color
     * filter happen only on the first call; later calls only update fill color, host view and
     * content bounds.
     */
    void attach(View view, Drawable content, int fillColor) {
        if (contentDrawable == null) {
            contentDrawable = content.getConstantState().newDrawable(view.getResources()).mutate();
            contentDrawable.clearColorFilter();
            contentDrawable.setAlpha(255);
            contentDrawable.setCallback(this);
            layerPaint = new Paint();
            layerPaint.setAlpha(alpha);
            // The color filter moves from bitmapPaint to the layer paint, and the children's alpha
            // and filters are reset, so each is applied once to the whole composite.
            layerPaint.setColorFilter(bitmapPaint.getColorFilter());
            maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            fillPaint = new Paint();
            bitmapPaint.setColorFilter(null);
            if (baseDrawable != null) {
                baseDrawable.setAlpha(255);
                baseDrawable.clearColorFilter();
            }
            if (shapeDrawable != null) {
                shapeDrawable.setAlpha(255);
                shapeDrawable.clearColorFilter();
            }
        }
        fillPaint.setColor(fillColor);
        hostView = new WeakReference<>(view);
        // Becoming the view's background is what BackgroundImageApplier checks before it applies a
        // loaded bitmap.
        view.setBackground(this);
        contentDrawable.setBounds(getBounds());
        invalidateSelf();
    }

    private void drawBackground(Canvas canvas, int opacity) {
        boolean hasBitmap = hasBitmap();
        // Placeholder case: an image is expected but not loaded and there is no mask, so the base
        // drawable is shown instead, and painting goes on only if a gradient must still go over
        // it.
        if (!hasBitmap && !colorOnly && contentDrawable == null) {
            if (baseDrawable != null) baseDrawable.draw(canvas);
            if (config.gradient == null) {
                return;
            }
        }

        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        RectF paintRect = new RectF(bounds);
        paintRect.inset(inset, inset);

        int clipCount = canvas.save();
        clipPath.reset();
        // With content attached the mask gives the shape, so a plain rect clip is enough;
        // otherwise the corner radii round the clip.
        if (contentDrawable != null || cornerRadii == null) {
            clipPath.addRect(new RectF(bounds), Path.Direction.CW);
        } else {
            clipPath.addRoundRect(new RectF(bounds), cornerRadii, Path.Direction.CW);
        }
        canvas.clipPath(clipPath);

        bitmapPaint.setShader(null);
        bitmapPaint.setColor(color);
        // The color's alpha is scaled by opacity, e.g. color alpha 128 at opacity 128 gives
        // round(128*128/255) = 64.
        bitmapPaint.setAlpha(Math.round(Color.alpha(color) * opacity / 255f));
        canvas.drawRect(bounds, bitmapPaint);

        if (hasBitmap && !paintRect.isEmpty()) {
            int imageCount = canvas.save();
            // layout takes the inset area and the bitmap size multiplied by scale; its result is
            // read as drawn width, height, then left and top offsets from the inset rect.
            float[] layout = config.layout(paintRect.width(), paintRect.height(),
                    bitmap.getWidth() * scale, bitmap.getHeight() * scale, scale);
            float width = layout[0];
            float height = layout[1];
            float left = paintRect.left + layout[2];
            float top = paintRect.top + layout[3];
            // Non-positive or non-finite layout values skip the image instead of feeding a bad
            // matrix.
            if (width > 0f && height > 0f && isFinite(width) && isFinite(height)
                    && isFinite(left) && isFinite(top) && isFinite(left + width) && isFinite(top + height)) {
                // Non-repeating axes use a clamping shader, so the clip limits them to one tile
                // instead of smearing edge pixels across the rest.
                if (!config.repeatX) {
                    canvas.clipRect(left, bounds.top, left + width, bounds.bottom);
                }
                if (!config.repeatY) {
                    canvas.clipRect(bounds.left, top, bounds.right, top + height);
                }
                // Maps bitmap pixels onto the laid-out box: a 100 px wide bitmap drawn 200 wide
                // gets an x scale of 2, then is shifted to left, top.
                matrix.setScale(width / bitmap.getWidth(), height / bitmap.getHeight());
                matrix.postTranslate(left, top);
                shader.setLocalMatrix(matrix);
                bitmapPaint.setColor(Color.WHITE);
                bitmapPaint.setAlpha(opacity);
                bitmapPaint.setShader(shader);
                canvas.drawRect(bounds, bitmapPaint);
                bitmapPaint.setShader(null);
            }
            canvas.restoreToCount(imageCount);
        }

        if (config.gradient != null && !paintRect.isEmpty()) {
            if (gradient == null) {
                A2uiBackgroundSpec.GradientSpec gradientSpec = config.gradient;
                float width = paintRect.width();
                float height = paintRect.height();
                // The angle turns clockwise from straight up: 0 gives dx 0, dy -1 and half =
                // height/2, so the line runs from bottom center to top center; 90 runs from the
                // left edge to the right edge.
                double radians = Math.toRadians(gradientSpec.angle);
                float dx = (float) Math.sin(radians);
                float dy = (float) -Math.cos(radians);
                // Half the length of the gradient line that spans the rect at this angle.
                float half = (Math.abs(width * dx) + Math.abs(height * dy)) / 2f;
                gradient = new LinearGradient(
                        paintRect.left + (width / 2f - dx * half),
                        paintRect.top + (height / 2f - dy * half),
                        paintRect.left + (width / 2f + dx * half),
                        paintRect.top + (height / 2f + dy * half),
                        config.gradient.colors,
                        config.gradient.stops,
                        Shader.TileMode.CLAMP);
            }
            // Resetting the color to opaque white leaves only opacity to scale the shader's
            // colors.
            bitmapPaint.setColor(Color.WHITE);
            bitmapPaint.setAlpha(opacity);
            bitmapPaint.setShader(gradient);
            canvas.drawRect(bounds, bitmapPaint);
            bitmapPaint.setShader(null);
        }
        canvas.restoreToCount(clipCount);
        // Drawn after the clip is restored, so the shape copy covers the whole background
        // unclipped.
        if (shapeDrawable != null) {
            shapeDrawable.draw(canvas);
        }
    }

    private boolean hasBitmap() {
        // A recycled bitmap counts as absent, so drawing falls back to the color or the
        // placeholder.
        return !released && bitmap != null && !bitmap.isRecycled() && shader != null;
    }

    private static boolean isFinite(float value) {
        return !Float.isNaN(value) && !Float.isInfinite(value);
    }
}
