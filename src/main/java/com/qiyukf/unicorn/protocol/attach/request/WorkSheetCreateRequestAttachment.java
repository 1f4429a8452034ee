/*
 * Request to create a worksheet from a template inside a session, holding only the two ids as
 * primitive longs. Both start at 0 and are only stored and returned by the accessors.
 */
package com.qiyukf.unicorn.protocol.attach.request;

import com.qiyukf.FieldName;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

/**
 * 创建工单请求
 */
@CmdId(11046)
public class WorkSheetCreateRequestAttachment extends YsfAttachmentBase {

    /**
     * 会话id
     */
    @FieldName("sessionid")
    private long sessionid;

    /**
     * 模版 id
     */
    @FieldName("templateId")
    private long templateId;

    public long getSessionid() {
        return sessionid;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setSessionid(long sessionid) {
        this.sessionid = sessionid;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }
}
