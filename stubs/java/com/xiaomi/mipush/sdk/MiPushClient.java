// Stand-in for the Xiaomi push SDK: no push service; the registration id is made on this device, the same for the whole process.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

public class MiPushClient {
    private static final String REG_ID = "mi-" + UUID.randomUUID();

    private MiPushClient() {
    }

    /**
     * Ignores the context and never returns null, unlike the Xiaomi push client, whose getRegId
     * gives null until the push service has assigned an id.
     */
    public static String getRegId(Context context) {
        return REG_ID;
    }
}
