// Stand-in for the customer-service chat SDK's image loader, which hands loading to the app's own loader. None is set
// here, so every load fails.
package com.qiyukf;

import com.qiyukf.unicorn.api.ImageLoaderListener;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImage(String url, ImageLoaderListener listener) {
        if (listener != null) {
            listener.onLoadFailed(new IllegalStateException("no image loader for " + url));
        }
    }
}
