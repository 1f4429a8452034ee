/*
 * Request attachment holding what a UI configuration query needs: a session id, an app identifier,
 * a version, a device type and a template id, each tagged with a FieldName key. Callers fill it
 * through the setters. fromType starts as "Android" and templateId as 0 unless a setter overwrites
 * them.
 */
package com.qiyukf.unicorn.protocol.attach.request;

import com.qiyukf.FieldName;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

/**
 * 获取界面配置
 */
@CmdId(0x21)
public class RunUIConfigRequestAttachment extends YsfAttachmentBase {

    /**
     * 会话Id
     */
    @FieldName("sessionid")
    private Long sessionid;

    /**
     * 包名
     */
    @FieldName("bundleid")
    private String appKey;

    /**
     * 版本号
     */
    @FieldName("version")
    private int version;

    /**
     * 设备类型
     */
    @FieldName("fromType")
    private String fromType = "Android";

    /**
     * 指定的模板id
     */
    @FieldName("templateId")
    private long templateId = 0L;

    /**
     * Returns the boxed field as is, so it is null until setSessionid is called.
     */
    public Long getSessionid() {
        return sessionid;
    }

    public void setSessionid(Long sessionId) {
        this.sessionid = sessionId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    /**
     * Boxes the primitive field, so unlike getSessionid this never returns null. It reads 0 when
     * the template id was never set.
     */
    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    /**
     * This method and setPackageName both use the appKey field, whose FieldName key is "bundleid".
     */
    public String getPackageName() {
        return appKey;
    }

    public void setPackageName(String packageName) {
        this.appKey = packageName;
    }
}
