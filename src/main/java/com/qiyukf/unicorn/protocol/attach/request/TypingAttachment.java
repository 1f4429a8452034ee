/*
 * Write-only request carrying what the user is typing in a session: the text, an edit time, a
 * sending rate and a message type fixed at "text". It has setters but no getters.
 */
package com.qiyukf.unicorn.protocol.attach.request;

import com.qiyukf.FieldName;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

@CmdId(0x3A)
public class TypingAttachment extends YsfAttachmentBase {

    @FieldName("sessionid")
    private long sessionId;

    @FieldName("content")
    private String content;

    @FieldName("editTime")
    private long editTime;

    @FieldName("sendingRate")
    private String sendingRate;

    /**
     * No setter in this class writes this private field, so it keeps the value "text".
     */
    @FieldName("msgType")
    private String msgType = "text";

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    /**
     * Stores the rate as text through String.valueOf, so 1.5f becomes "1.5" and 2f becomes "2.0".
     */
    public void setSendingRate(float sendingRate) {
        this.sendingRate = String.valueOf(sendingRate);
    }
}
