// Stand-in for the customer-service chat SDK's media pick intent: the system document picker for images and videos.
package com.qiyukf;

import android.content.Intent;

public final class MediaIntentUtil {
    private MediaIntentUtil() {
    }

    public static Intent createPickIntent(boolean imageOnly) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(imageOnly ? "image/*" : "*/*");
        if (!imageOnly) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return intent;
    }
}
