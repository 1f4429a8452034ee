// Stand-in for the customer-service chat SDK's key-value provider URIs: content://<package>.ysf.kv/<appKey>/<key>?op=<n>.
package com.qiyukf;

import android.content.Context;
import android.net.Uri;

public final class KeyValueUris {
    private KeyValueUris() {
    }

    public static Uri buildUri(Context context, String appKey, String key, int op) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".ysf.kv")
                .appendPath(appKey).appendPath(key).appendQueryParameter("op", String.valueOf(op)).build();
    }
}
