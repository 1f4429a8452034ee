/*
 * Request holder for a worksheet list query tied to a user. It carries an account id, a session
 * id, a device type and version, a status and template filter, and a sort field with its
 * direction. Every field is set through its setter and read back unchanged. None has a default, so
 * unset String and List fields stay null and sessionId stays 0.
 */
package com.qiyukf.unicorn.protocol.attach.request;

import com.qiyukf.FieldName;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

import java.util.List;

@CmdId(11050)
public class SelectUserWorkSheetAttachment extends YsfAttachmentBase {

    @FieldName("accId")
    private String accId;

    @FieldName("fromType")
    private String fromType;

    @FieldName("order")
    private String order;

    /**
     * Primitive long, so an unset session id reads as 0 rather than null.
     */
    @FieldName("sessionid")
    private long sessionId;

    @FieldName("sortBy")
    private String sortBy;

    @FieldName("status")
    private String status;

    /**
     * The setter stores the caller's list reference, not a copy, so later changes to that list
     * show up here.
     */
    @FieldName("templateIds")
    private List<Long> templateIds;

    @FieldName("templateName")
    private String templateName;

    /**
     * A String here, unlike the int version in the UI configuration request.
     */
    @FieldName("version")
    private String version;

    public String getAccId() {
        return accId;
    }

    public String getFromType() {
        return fromType;
    }

    public String getOrder() {
        return order;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getStatus() {
        return status;
    }

    public List<Long> getTemplateIds() {
        return templateIds;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getVersion() {
        return version;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTemplateIds(List<Long> templateIds) {
        this.templateIds = templateIds;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
