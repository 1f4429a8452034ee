/*
 * Request holder naming one worksheet by its id, together with device type and version strings,
 * for a detail query. The fields are only stored and returned: id defaults to 0 and the strings to
 * null.
 */
package com.qiyukf.unicorn.protocol.attach.request;

import com.qiyukf.FieldName;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

@CmdId(11052)
public class SelectWorksheetDetailAttachment extends YsfAttachmentBase {


    @FieldName("fromType")
    private String fromType;

    /**
     * This is the only value that identifies the record, and it stays 0 if setId is never called.
     */
    @FieldName("id")
    private long id;

    @FieldName("version")
    private String version;

    public String getFromType() {
        return fromType;
    }

    public long getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }


    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
