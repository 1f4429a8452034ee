// Stand-in for the customer-service chat SDK's request attachment: reports the message state of a session.
package com.qiyukf.unicorn.protocol.attach.request;

import com.qiyukf.FieldName;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;

public class SendMessageStateAttachment extends YsfAttachmentBase {
    @FieldName("sessionid")
    private String sessionid;

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
