// Stand-in for the chat SDK's message.
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;

/**
 * Declares far fewer methods than the chat SDK's real message interface.
 */
public interface IMMessage {
    MsgAttachment getAttachment();

    MsgDirectionEnum getDirect();

    void setDirect(MsgDirectionEnum direct);

    void setStatus(MsgStatusEnum status);

    String getSessionId();

    long getTime();

    String getUuid();
}
