// Stand-in for the chat SDK's run state: never disabled or paused here.
package com.qiyukf.nimlib;

public final class SdkState {
    private SdkState() {
    }

    public static boolean isDisabled() {
        return false;
    }

    public static boolean isPaused() {
        return false;
    }
}
