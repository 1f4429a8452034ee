// Stand-in for the chat SDK's receiver that wakes the UI process to bind the push process (not declared; does nothing).
package com.qiyukf.nimlib.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ResponseReceiver extends BroadcastReceiver {
    public static final int INIT_FLAG = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
