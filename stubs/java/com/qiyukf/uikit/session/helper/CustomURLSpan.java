// Stand-in for the chat SDK's link handler: opens the link with the system.
package com.qiyukf.uikit.session.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.qiyukf.module.log.base.AbsUnicornLog;

public final class CustomURLSpan {
    private CustomURLSpan() {
    }

    public static void onURLClick(Context context, String url, String sessionId, String cardId) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            AbsUnicornLog.e("CustomURLSpan", "open url failed", e);
        }
    }
}
