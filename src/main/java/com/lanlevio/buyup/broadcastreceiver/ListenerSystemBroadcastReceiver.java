/*
 * Receiver that only writes a debug log line for each broadcast it gets and does no other work.
 */
package com.lanlevio.buyup.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class ListenerSystemBroadcastReceiver extends BroadcastReceiver {
    private final String TAG = ListenerSystemBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the broadcast's arrival is logged; none of the intent's contents are read.
        Log.d(TAG, "收到跨APP发送过来的广播");
    }

    @Override
    public IBinder peekService(Context myContext, Intent service) {
        return super.peekService(myContext, service);
    }

}
