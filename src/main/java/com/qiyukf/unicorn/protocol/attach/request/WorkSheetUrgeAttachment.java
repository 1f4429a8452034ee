/*
 * Request that urges progress on one worksheet, named by its id, with the device type as a string.
 * Both fields are only stored and returned, and id stays 0 until setId is called.
 */
package com.qiyukf.unicorn.protocol.attach.request;

import com.qiyukf.FieldName;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

@CmdId(11054)
public class WorkSheetUrgeAttachment extends YsfAttachmentBase {

    @FieldName("fromType")
    private String fromType;

    @FieldName("id")
    private long id;

    public String getFromType() {
        return fromType;
    }

    public long getId() {
        return id;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setId(long id) {
        this.id = id;
    }

}
