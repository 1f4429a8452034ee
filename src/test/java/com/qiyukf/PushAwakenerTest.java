package com.qiyukf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertTrue;

/** The push process's wake-ups of the UI and its kill check. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.qiyukf")//so that its System.currentTimeMillis() follows the shadow clock
public class PushAwakenerTest {

    @Test
    public void pendingDataGrowingForFiveMinutesReachesTheKillCheck() {
        // A fresh awakener, so the first wake-up starts the five-minute span.
        PushAwakener awakener = new PushAwakener();
        for (int pending = 1; pending <= 30; pending++) {//30 wake-ups, 11 s apart: the last is 319 s after the first
            // The pending count rises on every wake-up, so the data never drains.
            awakener.awake(RuntimeEnvironment.getApplication(), pending);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
        }
        // no server permission here, so the check says it can't kill the process
        assertTrue(ShadowLog.getLogsForTag("ysf_push").stream().anyMatch(log -> log.msg.equals("unable to kill self, as server is not granted")));
    }
}
