// Stand-in for the customer-service chat SDK's image pick intent (legacy annex picker).
package com.qiyukf;

import android.content.Intent;

public final class PickIntentFactory {
    private PickIntentFactory() {
    }

    public static Intent createImagePickIntent(boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        return intent;
    }
}
