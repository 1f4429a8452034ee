// Stand-in for the customer-service chat SDK's process killer: ends the calling process.
package com.qiyukf;

import android.content.Context;
import android.os.Process;

public final class ProcessKiller {
    private ProcessKiller() {
    }

    public static void killSelf(Context context) {
        Process.killProcess(Process.myPid());
    }
}
