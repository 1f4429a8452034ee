// Stand-in for the customer-service chat SDK's protocol attachment base: fromJson() fills the @JsonField fields
// (JsonUtils.populate) and then calls afterParse(); toJson() and fromAttachObject() write the @JsonField and
// @FieldName fields as JSON (nested AttachObject / JsonBean objects, templates and lists included).
package com.qiyukf.unicorn.protocol.attach;

import com.qiyukf.AttachObject;
import com.qiyukf.FieldName;
import com.qiyukf.JsonBean;
import com.qiyukf.JsonField;
import com.qiyukf.JsonModel;
import com.qiyukf.JsonUtils;
import com.qiyukf.TemplateBase;
import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.ysf.attach.attachment.YsfAttachment;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

public abstract class YsfAttachmentBase implements YsfAttachment {

    @Override
    public void fromJson(JSONObject json) {
        JsonUtils.populate(this, json);
        afterParse(json);
    }

    /** 注解字段填好之后调用 */
    protected void afterParse(JSONObject json) {
    }

    /** 会话列表里显示的摘要 */
    public String getContent() {
        return null;
    }

    public int getCmdId() {
        CmdId cmdId = getClass().getAnnotation(CmdId.class);
        return cmdId == null ? 0 : cmdId.value();
    }

    /** withCmd 为 true 时带上 "cmd" */
    public String toJson(boolean withCmd) {
        JSONObject json = fromAttachObject(this);
        if (withCmd) {
            try {
                json.put("cmd", getCmdId());
            } catch (Exception ignored) {
            }
        }
        return json.toString();
    }

    public static JSONObject fromAttachObject(Object object) {
        JSONObject json = new JSONObject();
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                FieldName fieldName = field.getAnnotation(FieldName.class);
                JsonField jsonField = field.getAnnotation(JsonField.class);
                if ((fieldName == null && jsonField == null) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String key = fieldName != null ? fieldName.value() : jsonField.value();
                try {
                    field.setAccessible(true);
                    Object value = toJsonValue(field.get(object));
                    if (value != null && !json.has(key)) {
                        json.put(key, value);
                    }
                } catch (Exception e) {
                    AbsUnicornLog.e("YsfAttachmentBase", "write " + key + " failed", e);
                }
            }
        }
        return json;
    }

    private static Object toJsonValue(Object value) {
        if (value instanceof TemplateBase) {
            return ((TemplateBase) value).getTemplate();
        }
        if (value instanceof AttachObject || value instanceof JsonBean || value instanceof JsonModel) {
            return fromAttachObject(value);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(item == null ? JSONObject.NULL : toJsonValue(item));
            }
            return array;
        }
        return value;
    }
}
