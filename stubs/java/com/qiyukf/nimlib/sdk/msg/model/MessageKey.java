// Stand-in for the chat SDK's message key: session type and id, sender, time, server and client ids.
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

public class MessageKey {
    public final SessionTypeEnum sessionType;
    public final String sessionId;
    public final String fromAccount;
    public final long time;
    public final long serverId;
    public final String uuid;

    public MessageKey(SessionTypeEnum sessionType, String sessionId, String fromAccount, long time, long serverId, String uuid) {
        this.sessionType = sessionType;
        this.sessionId = sessionId;
        this.fromAccount = fromAccount;
        this.time = time;
        this.serverId = serverId;
        this.uuid = uuid;
    }
}
