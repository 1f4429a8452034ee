/*
 * Holds a user's answer to a video request for one session. The session id is kept as a String,
 * unlike the long ids in the sibling requests, and an availability flag goes with it.
 */
package com.qiyukf.unicorn.protocol.attach.request;

import com.qiyukf.FieldName;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

@CmdId(11095)
public class VideoUserAnswerAttachment extends YsfAttachmentBase {

    @FieldName("sessionid")
    private String sessionId;

    /**
     * Defaults to true, so an answer built without calling setAvailable reports the user as
     * available.
     */
    @FieldName("available")
    private boolean available = true;

    public String getSessionId() {
        return sessionId;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
