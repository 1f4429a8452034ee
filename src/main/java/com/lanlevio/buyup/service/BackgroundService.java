/*
 * Service that does no work itself and only asks to be restarted when the system kills it.
 */
package com.lanlevio.buyup.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 主页面启动的后台服务：保持应用在后台运行
 */
public class BackgroundService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after killing it; on restart the intent may be
        // null.
        return START_STICKY;
    }
}
