/*
 * Receives image loader results for a background drawable reached only through a weak reference,
 * and hands loaded bitmaps to BackgroundImageApplier.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.graphics.Bitmap;
import android.os.Looper;

import com.qiyukf.MainExecutor;
import com.qiyukf.unicorn.api.ImageLoaderListener;

import java.lang.ref.WeakReference;

class BackgroundImageListener implements ImageLoaderListener {

    final WeakReference reference;

    BackgroundImageListener(A2uiBackgroundDrawable drawable, WeakReference reference) {
        this.reference = reference;
    }

    @Override
    public void onLoadComplete(Bitmap bitmap) {
        // The bitmap must be applied on the main thread.
        BackgroundImageApplier applier = new BackgroundImageApplier(this, bitmap);
        // On the main looper the bitmap is applied at once; from other threads the applier is
        // posted to MainExecutor's handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applier.run();
        } else {
            MainExecutor.getHandler().post(applier);
        }
    }

    @Override
    public void onLoadFailed(Throwable throwable) {
    }
}
