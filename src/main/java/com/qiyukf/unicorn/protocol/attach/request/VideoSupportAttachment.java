/*
 * Reply holder telling the server, for one session, whether the user supports video, as an int
 * flag. Both values are set and read back unchanged, and the flag is 0 until setUserSupportVideo
 * is called.
 */
package com.qiyukf.unicorn.protocol.attach.request;

import com.qiyukf.FieldName;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

/**
 * 客户端对服务器下发的“视频通话”支持回复
 */
@CmdId(11075)
public class VideoSupportAttachment extends YsfAttachmentBase {

    /**
     * 会话id
     */
    @FieldName("sessionid")
    private long sessionId;

    /**
     * This is an int flag rather than a boolean, and this class puts no range on it.
     */
    @FieldName("userSupportVideo")
    private int userSupportVideo;

    public long getSessionId() {
        return sessionId;
    }

    public int getUserSupportVideo() {
        return userSupportVideo;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserSupportVideo(int userSupportVideo) {
        this.userSupportVideo = userSupportVideo;
    }
}
