/*
 * Session with the fixed type 13, whose id is the uid passed to SessionBase.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

public class SessionInfo extends SessionBase {

    public SessionInfo(String uid, SessionTypeEnum sessionType, String externId) {
        super(uid, sessionType, externId);
    }

    @Override
    public byte getType() {
        return 13;
    }

    public String getSessionId() {
        return uid;
    }
}
