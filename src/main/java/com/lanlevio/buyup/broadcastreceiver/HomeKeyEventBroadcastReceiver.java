/*
 * Dismisses the floating window whenever this receiver gets a broadcast.
 */
package com.lanlevio.buyup.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlevio.buyup.floatwindow.FloatWindowManager;

public class HomeKeyEventBroadcastReceiver extends BroadcastReceiver {
    /**
     * The intent is never read, so every action delivered here triggers the dismissal.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 收到广播时关闭悬浮窗
        FloatWindowManager.getInstance().dismissWindow();
    }
}
