// Stand-in for the customer-service chat SDK's rate limiter: ready after the initial delay, then again each interval
// after the last markDone().
package com.qiyukf;

import android.os.SystemClock;

public class RateLimiter {
    private final long intervalMs;
    private long readyAt;

    public RateLimiter(long intervalMs, long initialDelayMs) {
        this.intervalMs = intervalMs;
        this.readyAt = SystemClock.elapsedRealtime() + initialDelayMs;
    }

    public synchronized boolean isReady() {
        return SystemClock.elapsedRealtime() >= readyAt;
    }

    public synchronized void markDone() {
        readyAt = SystemClock.elapsedRealtime() + intervalMs;
    }
}
