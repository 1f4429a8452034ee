/*
 * Reports read state to the server for one request id. If a current session exists with state 0,
 * its session id is sent as a SendMessageStateAttachment. If there is no session, the id is taken
 * from the last local message instead. Any session ids stored under "UNREAD_SESSIONID_KEY" are
 * then sent one by one, and the stored list is cleared. Everything runs in one try block, so an
 * exception stops the remaining steps and is only logged.
 */
package com.qiyukf.uikit.session.helper;

import com.qiyukf.AccountUtils;
import com.qiyukf.SubmitSender;
import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.protocol.attach.request.SendMessageStateAttachment;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 消息状态帮助类
 */
public class MessageStateHelper {

    private static final String TAG = "MessageStateHelper";


    /**
     * 上传消息状态
     *
     * @param requestId 上传会话Id请求Id
     */
    public static void sendMessageState(final String requestId) {
        // Passing false means the report runs; the two-argument form with true skips all of it,
        // including the unread flush.
        sendMessageState(requestId, false);
    }

    /**
     * 上传历史会话未读信息
     *
     * @param requestId 上传会话Id请求Id
     */
    private static void uploadHistorySessionUnread(String requestId) {
        ArrayList<String> unreadSessionIds = (ArrayList<String>) AccountUtils.get("UNREAD_SESSIONID_KEY");
        // An empty list returns early without removing the key.
        if (unreadSessionIds.isEmpty()){
            return;
        }
        for (Iterator<String> iterator = unreadSessionIds.iterator(); iterator.hasNext();) {
            String sessionId = iterator.next();
            SendMessageStateAttachment attachment = new SendMessageStateAttachment();
            attachment.setSessionid(sessionId);
            SubmitSender.send(attachment,requestId);
        }
        // The key is removed only after every stored id has been passed to SubmitSender.send. If a
        // send throws mid-loop, the caller catches it and the ids stay stored for a later call.
        AccountUtils.remove("UNREAD_SESSIONID_KEY");
    }

    /**
     * 上传消息状态，addMsg 为 true 时不做处理
     *
     * @param requestId 上传会话Id请求Id
     */
    public static void sendMessageState(final String requestId, boolean addMsg) {
        try {
            // This early return also skips uploadHistorySessionUnread, so stored unread ids
            // remain.
            if (addMsg){
                return;
            }
            // A session that exists in any state other than 0 sends nothing here, but still falls
            // through to the unread flush.
            if (UnicornCore.getInstance().getSession(requestId) != null &&
                    UnicornCore.getInstance().getSessionState(requestId) == 0) {
                SendMessageStateAttachment attachment = new SendMessageStateAttachment();
                attachment.setSessionid(String.valueOf(UnicornCore.getInstance().getSessionId(requestId)));
                SubmitSender.send(attachment,requestId);
            }else if(UnicornCore.getInstance().getSession(requestId) == null){
                IMMessage message = Unicorn.queryLastMessage();
                if (message != null) {
                    long sessionId = UnicornCore.getInstance().getSessionId(message);
                    // An id of 0 from the last message counts as no session; returning here also
                    // skips the unread flush.
                    if (sessionId == 0) {
                        return;
                    }
                    SendMessageStateAttachment attachment = new SendMessageStateAttachment();
                    attachment.setSessionid(String.valueOf(sessionId));
                    SubmitSender.send(attachment,requestId);
                }
            }

            uploadHistorySessionUnread(requestId);
        } catch (Exception e) {
            AbsUnicornLog.e(TAG, "sendMessageState error", e);
        }
    }
}
