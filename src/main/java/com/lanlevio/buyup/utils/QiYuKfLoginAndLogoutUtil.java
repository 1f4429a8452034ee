/*
 * Passes the logged-in member's number, nickname and email to the customer-service SDK, and logs
 * it out again. A lazily created singleton; the class has no fields besides the instance.
 */
package com.lanlevio.buyup.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

/**
 * 七鱼客服的登入与登出：以会员号码作为客服系统的用户 id
 */
public class QiYuKfLoginAndLogoutUtil {
    private static QiYuKfLoginAndLogoutUtil instance;

    /**
     * Synchronized so that two threads calling it at once still get the same instance.
     */
    public static synchronized QiYuKfLoginAndLogoutUtil getInstance() {
        if (instance == null) {
            instance = new QiYuKfLoginAndLogoutUtil();
        }
        return instance;
    }

    /**
     * 把已登录会员的资料交给客服系统。LoginActivity 在存下会员资料之前就调用，
     * 所以等主线程这一轮做完（资料已存好）再读
     */
    public void customerLogin(final Context context) {
        // Posting defers the read until the current main-thread task is done, so values saved
        // right after this call are already there; run directly, it would see the previous
        // member's data or none.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = context.getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE);
                YSFUserInfo userInfo = new YSFUserInfo();
                // Missing keys become empty strings, so a session with no saved member number
                // gives an empty user id.
                userInfo.userId = sp.getString("membernum", "");
                // The extra data is a JSON array of key/value pairs built by string concatenation
                // from the saved nickname and email.
                userInfo.data = "[{\"key\":\"real_name\",\"value\":\"" + sp.getString("nick_name", "") + "\"},"
                        + "{\"key\":\"email\",\"value\":\"" + sp.getString("after_login_email", "") + "\"}]";
                Unicorn.setUserInfo(userInfo);
            }
        });
    }

    /** 退出客服系统 */
    public void customerLogout() {
        Unicorn.logout();
    }
}
