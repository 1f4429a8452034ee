// Stand-in for the customer-service chat SDK: no chat service and no chat screen. It records what it is asked
// (the last opened chat and the user handed over) and the static getters let tests read it. Opening the chat hands
// the app context to the SDK core (UnicornCore).
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.UnicornCore;

public final class Unicorn {
    private static String openedTitle;
    private static ConsultSource openedSource;
    private static YSFUserInfo userInfo;

    private Unicorn() {
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        UnicornCore.attach(context);
        openedTitle = title;
        openedSource = source;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }

    /** 最后一条客服消息; 没有客服服务, 总为 null */
    public static IMMessage queryLastMessage() {
        return null;
    }

    /** 最后一次打开客服时的标题 */
    public static String getOpenedTitle() {
        return openedTitle;
    }

    /** 最后一次打开客服时的来源 */
    public static ConsultSource getOpenedSource() {
        return openedSource;
    }

    /** 当前交给客服的用户, 未登录或已登出为 null */
    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }
}
