/*
 * Handles the result of a login request for one user on behalf of a LoginController. On success it
 * reconciles accounts, migrates message history when needed, and saves the mapping, user data and
 * token. Every outcome reaches notifyResult on the main handler: 200 on success, 1000 on
 * exception, and the server code on failure.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.unicorn.api.YSFUserInfo;

class AccountSwitchCallback implements RequestCallback<AuthResult> {
    final LoginController manager;
    final YSFUserInfo userInfo;

    AccountSwitchCallback(LoginController manager, YSFUserInfo userInfo) {
        this.manager = manager;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess(AuthResult result) {
        // This branch runs only when the logged-in account differs from the stored one. The
        // changed flag is set and the pending runnable is cancelled before the switch is handled
        // and the result is applied.
        if (!result.getLoginInfo().getAccount().equals(AccountUtils.getAccount())) {
            AbsUnicornLog.i("AccountManager", "uploadCrmInfo onSuccess account not equal");
            this.manager.accountChanged.set(true);
            this.manager.handler.removeCallbacks(this.manager.pendingRunnable);
            LoginController.handleAccountChange(this.manager);
            this.manager.applyAuthResult(result, true);
        }
        AbsUnicornLog.i("AccountManager", "from Account:" + AccountUtils.getAccountForUser(this.userInfo.userId));
        AbsUnicornLog.i("AccountManager", "to Account:" + AccountHolder.getAccount());
        // Migration needs an empty current user id and a non-empty incoming one. The account
        // previously recorded for that user id must also be non-empty and differ from the active
        // account.
        if (TextUtils.isEmpty(this.manager.currentUserId) && !TextUtils.isEmpty(this.userInfo.userId)) {
            String fromAccount = AccountUtils.getAccountForUser(this.userInfo.userId);
            if (!TextUtils.isEmpty(fromAccount) && !TextUtils.isEmpty(AccountHolder.getAccount()) && !fromAccount.equals(AccountHolder.getAccount())) {
                AbsUnicornLog.i("AccountManager", "migrateMessages from:" + fromAccount + " to:" + AccountHolder.getAccount());
                NIMClient.getService(MsgService.class).migrateMessages(fromAccount, AccountHolder.getAccount(), true);
            }
        }
        // This runs after the migration lookup, so fromAccount is read before the mapping for this
        // user id is saved.
        LoginController.saveAccountMapping(this.manager, this.userInfo.userId, AccountHolder.getAccount());
        AccountUtils.saveUserData(this.userInfo.data);
        String authToken = this.userInfo.authToken;
        if (authToken != null) {
            AccountUtils.saveAuthToken(authToken);
        }
        MainExecutor.getHandler().post(() -> {
            this.manager.notifyResult(200);
        });
    }

    @Override
    public void onException(Throwable exception) {
        MainExecutor.getHandler().post(() -> {
            this.manager.notifyResult(1000);
        });
    }

    @Override
    public void onFailed(int code) {
        MainExecutor.getHandler().post(() -> {
            this.manager.notifyResult(code);
        });
    }
}
