/*
 * Request for a session's worksheet template list, which can be narrowed to one template id. The
 * two need flags are ints rather than booleans. All four fields start at 0 and are only stored and
 * returned by the accessors.
 */
package com.qiyukf.unicorn.protocol.attach.request;

import com.qiyukf.FieldName;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

/**
 * 获取工单模板列表
 */
@CmdId(11035)
public class WorkSheetRequestTmpAttachment extends YsfAttachmentBase {

    /**
     * 是否需要级联属性
     */
    @FieldName("needCascadeDetail")
    private int needCascadeDetail;

    /**
     * 是否需要筛选条件
     */
    @FieldName("needRelationFilter")
    private int needRelationFilter;

    /**
     * 会话 Id
     */
    @FieldName("sessionid")
    private long sessionid;

    /**
     * 模板 Id
     */
    @FieldName("templateId")
    private long templateId;

    /**
     * Any int is accepted, and no check is made here or in the matching setter.
     */
    public int getNeedCascadeDetail() {
        return needCascadeDetail;
    }

    public int getNeedRelationFilter() {
        return needRelationFilter;
    }

    public long getSessionid() {
        return sessionid;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setNeedCascadeDetail(int needCascadeDetail) {
        this.needCascadeDetail = needCascadeDetail;
    }

    public void setNeedRelationFilter(int needRelationFilter) {
        this.needRelationFilter = needRelationFilter;
    }

    public void setSessionid(long sessionid) {
        this.sessionid = sessionid;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }
}
