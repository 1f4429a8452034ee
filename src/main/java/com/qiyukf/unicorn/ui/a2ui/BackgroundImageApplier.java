/*
 * Installs a loaded bitmap into the background drawable, but only if the drawable is still
 * reachable, not released and still its host view's background, and the bitmap exists and is not
 * recycled; otherwise the bitmap is dropped.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

class BackgroundImageApplier implements Runnable {

    final BackgroundImageListener listener;
    final Bitmap bitmap;

    BackgroundImageApplier(BackgroundImageListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        A2uiBackgroundDrawable drawable = (A2uiBackgroundDrawable) listener.reference.get();
        View view = drawable == null || drawable.hostView == null ? null
                : (View) drawable.hostView.get();

        // Skip if the drawable was released or is no longer the view's background.
        if (drawable == null || drawable.released || view == null || view.getBackground() != drawable
                || bitmap == null || bitmap.isRecycled()) {
            return;
        }

        drawable.bitmap = bitmap;
        // Each axis repeats only if the spec asks for it; the drawing code clips clamped axes to a
        // single tile.
        drawable.shader = new BitmapShader(
                bitmap,
                drawable.config.repeatX ? Shader.TileMode.REPEAT : Shader.TileMode.CLAMP,
                drawable.config.repeatY ? Shader.TileMode.REPEAT : Shader.TileMode.CLAMP);
        drawable.invalidateSelf();
    }
}
