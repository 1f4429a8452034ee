/*
 * Request that appends field values to an existing worksheet, named by id and flowId. The fields
 * list holds AppendFields entries, nested AttachObject values that each carry a type name, a value
 * string and an int default marker. The setter keeps the list reference it is given, so later
 * edits to that list are seen here.
 */
package com.qiyukf.unicorn.protocol.attach.request;

import com.qiyukf.AttachObject;
import com.qiyukf.FieldName;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

import java.util.List;

@CmdId(13001)
public class WorkSheetAppendFileAttachment extends YsfAttachmentBase {

    @FieldName("fields")
    private List<AppendFields> fields;

    @FieldName("flowId")
    private long flowId;

    @FieldName("id")
    private long id;

    public List<AppendFields> getFields() {
        return fields;
    }

    public long getFlowId() {
        return flowId;
    }

    public long getId() {
        return id;
    }

    public void setFields(List<AppendFields> fields) {
        this.fields = fields;
    }

    public void setFlowId(long flowId) {
        this.flowId = flowId;
    }

    public void setId(long id) {
        this.id = id;
    }


    /**
     * One appended entry. Because it implements AttachObject, it can sit inside the fields list of
     * the outer request.
     */
    public static class AppendFields implements AttachObject {
        /**
         * default is a Java keyword, so the field takes another name while its FieldName key stays
         * "default".
         */
        @FieldName("default")
        private int defaultValue;

        @FieldName("typeName")
        private String typeName;

        @FieldName("value")
        private String value;

        public int getDefaultValue() {
            return defaultValue;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getValue() {
            return value;
        }

        public void setDefaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
