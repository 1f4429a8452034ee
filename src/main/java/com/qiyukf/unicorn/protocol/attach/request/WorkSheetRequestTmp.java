/*
 * Worksheet submission template: a list of form entries plus an id and display text, marked with
 * the TmpId annotation. getTemplate turns it into JSON: an object whose "id" comes from getTmpId()
 * and whose "forms" array holds one object per FormsBean. WorkSheetSubmitAttachment holds an
 * instance under its "template" key.
 */
package com.qiyukf.unicorn.protocol.attach.request;

import com.qiyukf.AttachObject;
import com.qiyukf.FieldName;
import com.qiyukf.TemplateBase;
import com.qiyukf.unicorn.protocol.attach.constant.TmpId;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交工单
 */
@TmpId("ysf_template_auto_worksheet")
public class WorkSheetRequestTmp extends TemplateBase implements AttachObject {

    @FieldName("forms")
    private List<FormsBean> forms;

    @FieldName("id")
    private String id;

    @FieldName("showtext")
    private String showText;

    public List<FormsBean> getForms() {
        return forms;
    }

    public String getId() {
        return id;
    }

    public String getShowText() {
        return showText;
    }

    /**
     * forms must be set before this runs, because the loop uses it directly. Each put sits in its
     * own try block, so a failure drops only that one key and the rest is still built. The id and
     * showText fields are not written. Example: a bean with label "Name", key "name", type 1 and
     * required true yields label "Name", key "name", type "1" and required true, plus value and
     * columnType when they are not null.
     */
    @Override
    public JSONObject getTemplate() {
        JSONObject result = new JSONObject();
        try {
            result.put("id", this.getTmpId());
        } catch (JSONException e) {
        }
        final JSONArray formsArray = new JSONArray();
        for (FormsBean formsBean : forms) {
            final JSONObject formsObject = new JSONObject();
            try {
                formsObject.put("label", formsBean.getLabel());
            } catch (JSONException ignored) {
            }
            try {
                formsObject.put("key", formsBean.getKey());
            } catch (JSONException ignored) {
            }
            try {
                // getValue returns an Object. org.json leaves the key out when the value is null
                // and throws for a non-finite Double, which this catch absorbs.
                formsObject.put("value", formsBean.getValue());
            } catch (Exception ignored) {
            }
            try {
                // type is written as a string, so 1 becomes "1".
                formsObject.put("type", String.valueOf(formsBean.getType()));
            } catch (JSONException ignored) {
            }
            try {
                formsObject.put("columnType", formsBean.getColumnType());
            } catch (JSONException ignored) {
            }
            try {
                formsObject.put("required", formsBean.isRequired());
            } catch (JSONException ignored) {
            }
            try {
                formsArray.put(formsObject);
            } catch (Exception ignored) {
            }

        }
        try {
            result.put("forms", formsArray);
        } catch (JSONException ignored) {
        }
        return result;

    }

    public void setForms(List<FormsBean> forms) {
        this.forms = forms;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    /**
     * relationVisible is carried by the bean, but getTemplate does not copy it into the JSON form
     * object.
     */
    public static class FormsBean implements AttachObject {

        @FieldName("columnType")
        private String columnType;

        @FieldName("key")
        private String key;

        @FieldName("label")
        private String label;

        @FieldName("relationVisible")
        private boolean relationVisible;

        @FieldName("required")
        private boolean required;

        @FieldName("type")
        private int type;

        @FieldName("value")
        private Object value;

        public String getColumnType() {
            return columnType;
        }

        public String getKey() {
            return key;
        }

        public String getLabel() {
            return label;
        }

        public int getType() {
            return type;
        }

        public Object getValue() {
            return value;
        }

        public boolean isRelationVisible() {
            return relationVisible;
        }

        public boolean isRequired() {
            return required;
        }

        public void setColumnType(String columnType) {
            this.columnType = columnType;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setRelationVisible(boolean relationVisible) {
            this.relationVisible = relationVisible;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValue(Object value) {
            this.value = value;
        }

    }
}
