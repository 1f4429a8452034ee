/*
 * Receives the result of a logout request and reports it to LoginController. An exception reports
 * code 408, and a failure passes on its own code. Success clears the login state, then reports
 * 200.
 */
package com.qiyukf;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.StatusCode;
import com.qiyukf.nimlib.sdk.auth.AuthService;
import com.qiyukf.unicorn.UnicornCore;

class LogoutCallback implements RequestCallback {
    final LoginController owner;

    LogoutCallback(LoginController owner) {
        this.owner = owner;
    }

    @Override
    public void onException(Throwable throwable) {
        int errCode = 408;
        owner.onLogoutResult(errCode);
        AbsUnicornLog.e("AccountManager", "logout is exception=", throwable);
    }

    @Override
    public void onFailed(int errCode) {
        owner.onLogoutResult(errCode);
        AbsUnicornLog.i("AccountManager", "logout is failed code= " + errCode);
    }

    @Override
    public void onSuccess(Object obj) {
        // Outside mixed-SDK mode this also logs out of the NIM auth service and announces UNLOGIN.
        // In mixed-SDK mode both steps are skipped.
        if (!UnicornCore.getOptions().isMixSDK) {
            NIMClient.getService(AuthService.class).logout();
            StatusNotifier.notifyStatus(StatusCode.UNLOGIN);
        }
        // Clears the session, the controller state and the stored account fields, then tells the
        // session manager if one exists. Code 200 is reported only after all of this cleanup.
        owner.clearSession(null);
        AbsUnicornLog.i("AccountManager", "onForeignLogout status= UNLOGIN");
        owner.resetState(null);
        AccountUtils.clearAccount(null);
        AccountUtils.clearPassword(null);
        AccountUtils.clearUid(null);
        AccountUtils.clearName(null);

        if (UnicornCore.getSessionManager() != null) {
            UnicornCore.getSessionManager().notifyLogout();
        }

        owner.onLogoutResult(200);
    }
}
