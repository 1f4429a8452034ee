// Stand-in for the chat SDK's service that wakes the UI process to bind the push process (not declared; does nothing).
package com.qiyukf.nimlib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ResponseService extends Service {
    public static final int INIT_FLAG = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
