// Stand-in for the customer-service chat SDK's main-thread executor: a Handler on the main looper.
package com.qiyukf;

import android.os.Handler;
import android.os.Looper;

public final class MainExecutor {
    private static Handler handler;

    private MainExecutor() {
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
