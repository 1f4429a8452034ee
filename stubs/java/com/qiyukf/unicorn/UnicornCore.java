// Stand-in for the customer-service chat SDK's core. There is no chat service: no session is open, the options are
// the defaults, and the context is the app's once the chat was first opened (Unicorn.openServiceActivity).
package com.qiyukf.unicorn;

import android.content.Context;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.YSFOptions;

public final class UnicornCore {
    private static final UnicornCore INSTANCE = new UnicornCore();
    private static final YSFOptions OPTIONS = new YSFOptions();
    private static final SessionManager SESSION_MANAGER = new SessionManager();
    private static Context context;

    private UnicornCore() {
    }

    public static void attach(Context appContext) {
        if (context == null && appContext != null) {
            context = appContext.getApplicationContext();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static YSFOptions getOptions() {
        return OPTIONS;
    }

    public static SessionManager getSessionManager() {
        return SESSION_MANAGER;
    }

    public static UnicornCore getInstance() {
        return INSTANCE;
    }

    /** 会话对象, 没有时为 null */
    public Object getSession(String requestId) {
        return null;
    }

    public int getSessionState(String requestId) {
        return 0;
    }

    public long getSessionId(String requestId) {
        return 0L;
    }

    public long getSessionId(IMMessage message) {
        return 0L;
    }

    /** 客服会话管理 */
    public static final class SessionManager {
        public long getSessionId(String chatId) {
            return 0L;
        }

        public void notifyLogout() {
        }
    }
}
