/*
 * Request that submits a filled-in worksheet. Besides device type, source, session id and a
 * relation-filter flag, it carries params as a string and a WorkSheetRequestTmp under the key
 * "template", whose getTemplate builds the id and forms JSON. Nothing here derives one value from
 * the other, and each is set by its own setter.
 */
package com.qiyukf.unicorn.protocol.attach.request;

import com.qiyukf.FieldName;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

/**
 * 提交工单
 */
@CmdId(11037)
public class WorkSheetSubmitAttachment extends YsfAttachmentBase {

    /**
     * 设备类型
     */
    @FieldName("fromType")
    private String fromType;

    /**
     * 工单来源
     */
    @FieldName("fromUser")
    private int fromUser;

    /**
     * 是否需要关联属性
     */
    @FieldName("needRelationFilter")
    private int needRelationFilter;

    /**
     * 工单模板参数，json格式
     */
    @FieldName("params")
    private String params;

    /**
     * 会话 ID
     */
    @FieldName("sessionId")
    private long sessionId;

    /**
     * 工单模板
     */
    @FieldName("template")
    private WorkSheetRequestTmp workSheetRequestTmp;


    /**
     * Returns the same object that was passed to the setter, so forms edited after setting are
     * seen here.
     */
    public WorkSheetRequestTmp getWorkSheetRequestTmp() {
        return workSheetRequestTmp;
    }

    public void setWorkSheetRequestTmp(WorkSheetRequestTmp workSheetRequestTmp) {
        this.workSheetRequestTmp = workSheetRequestTmp;
    }

    public String getFromType() {
        return fromType;
    }

    public int getFromUser() {
        return fromUser;
    }

    public int getNeedRelationFilter() {
        return needRelationFilter;
    }

    public String getParams() {
        return params;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setFromUser(int fromUser) {
        this.fromUser = fromUser;
    }

    public void setNeedRelationFilter(int needRelationFilter) {
        this.needRelationFilter = needRelationFilter;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * Its FieldName key is "sessionId" in camel case, while the sibling requests use "sessionid".
     */
    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

}
