// Stand-in for the customer-service chat SDK's protocol session base: the user id, session type and extern id.
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

public abstract class SessionBase {
    protected final String uid;
    protected final SessionTypeEnum sessionType;
    protected final String externId;

    public SessionBase(String uid, SessionTypeEnum sessionType, String externId) {
        this.uid = uid;
        this.sessionType = sessionType;
        this.externId = externId;
    }

    public abstract byte getType();
}
