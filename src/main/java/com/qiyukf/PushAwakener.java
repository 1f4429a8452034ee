/*
 * Wakes the UI so it binds to the push process when data is pending, by sending a broadcast and
 * starting a service. Calls are throttled by a rate limiter, and each admitted call records its
 * pending count. Five minutes after the first recorded call, if the history holds at least 30
 * counts that never decrease, the process kills itself, but only when the server permission is
 * granted. reset() restarts that window.
 */
package com.qiyukf;

import android.content.Context;
import android.content.Intent;

import com.qiyukf.nimlib.SdkState;
import com.qiyukf.nimlib.service.ResponseReceiver;
import com.qiyukf.nimlib.service.ResponseService;

import java.util.ArrayList;
import java.util.Iterator;

public class PushAwakener {
    private long lastResetTime = 0;
    private RateLimiter rateLimiter = new RateLimiter(2000, 0);
    /**
     * Recent pending counts, one per admitted awake call, compared in order to detect a backlog
     * that never drains.
     */
    private BoundedQueue<Integer> killHistory = new BoundedQueue<>(30);

    public void awake(Context context, int pendingCount) {
        if (SdkState.isDisabled() || SdkState.isPaused()) {
            return;
        }
        if (this.rateLimiter.isReady()) {
            // The window starts at the first admitted call after construction or reset, and later
            // calls do not move it.
            if (this.lastResetTime == 0) {
                this.lastResetTime = System.currentTimeMillis();
            }
            this.killHistory.add(Integer.valueOf(pendingCount));
            if (System.currentTimeMillis() - this.lastResetTime >= 300000) {
                ArrayList<Integer> history = (ArrayList) this.killHistory.toList();
                if (history.size() >= 30) {
                    int previous = 0;
                    Iterator<Integer> it = history.iterator();
                    // This is a non-decreasing check. With counts 3, 5, 5, 9 the flag stays true,
                    // while 3, 5, 4 clears it because 4 is below the previous 5.
                    boolean ascending = true;
                    while (it.hasNext()) {
                        int value = it.next().intValue();
                        if (value < previous) {
                            ascending = false;
                        }
                        previous = value;
                    }
                    // pending data kept growing without the UI binding: kill the push process
                    if (ascending) {
                        // Without the server permission the kill is skipped, and the broadcast and
                        // service start below still run.
                        if (PermissionManager.getInstance().isServerGranted()) {
                            PushLog.error("IPC has broken, push process unable to awake UI, kill self!!!");
                            ProcessKiller.killSelf(context.getApplicationContext());
                            return;
                        }
                        PushLog.error("unable to kill self, as server is not granted");
                    }
                }
            }
            DebugLog.info("awake UI to bind Push process, pending data... " + pendingCount);
            if (!PushUtils.skipBroadcast()) {
                int receiverFlag = ResponseReceiver.INIT_FLAG;
                if (context == null) {
                    PushLog.error("Push awake UI by Broadcast failed, as context is null");
                } else {
                    Intent intent = new Intent(context, ResponseReceiver.class);
                    intent.addFlags(268435456);
                    context.sendBroadcast(intent);
                }
            }
            int serviceFlag = ResponseService.INIT_FLAG;
            if (context == null) {
                PushLog.error("Push awake UI by Service failed, as context is null");
            } else {
                // A missing manifest entry is only logged. The service start is still attempted,
                // and any thrown error is caught and logged.
                if (!ManifestUtils.hasService(context, ResponseService.class)) {
                    PushLog.error("Push awake UI by Service failed, as AndroidManifest.xml has not configured");
                }
                Intent intent = new Intent(context, ResponseService.class);
                try {
                    if (PushUtils.isBackgroundRestricted(context)) {
                        PushLog.error("android 12 can not startForegroundService in background");
                    } else if (PushUtils.needsForegroundService(context)) {
                        context.startForegroundService(intent);
                    } else {
                        context.startService(intent);
                    }
                } catch (Throwable e) {
                    PushLog.error("Push awake UI Exception = " + e);
                }
            }
            // This is marked after every admitted attempt, even when context was null. A kill
            // returns earlier and never marks it.
            this.rateLimiter.markDone();
        }
    }

    public void reset() {
        this.lastResetTime = 0L;
        this.killHistory.clear();
    }
}
