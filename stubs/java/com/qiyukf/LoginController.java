// Stand-in for the customer-service chat SDK's login controller. There is no chat service: it keeps the state the
// account callbacks write; the result codes they report go nowhere.
package com.qiyukf;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoginController {
    public final AtomicBoolean accountChanged = new AtomicBoolean();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pendingRunnable;
    public String currentUserId;

    public static void handleAccountChange(LoginController controller) {
        controller.currentUserId = null;
    }

    public static void saveAccountMapping(LoginController controller, String userId, String account) {
        AccountUtils.saveAccountForUser(userId, account);
        controller.currentUserId = userId;
    }

    public void applyAuthResult(AuthResult result, boolean changed) {
        AccountHolder.account = result.getLoginInfo().getAccount();
    }

    public void notifyResult(int code) {
    }

    public void onLogoutResult(int code) {
    }

    public void clearSession(String sessionId) {
        currentUserId = null;
    }

    public void resetState(String reason) {
        accountChanged.set(false);
    }
}
