/*
 * Serializable form option bean. Its type decides which of the two value getters returns value,
 * and parseOptions turns optionsJson into a list of FormOptionItem.
 */
package com.qiyukf;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 表单选项 bean
 */
public class FormOptions implements Serializable {
    private long serial;
    public int type;
    public long value;
    public long version;
    public String label;
    public String optionsJson;
    private List<FormOptionItem> options;

    public void setSerial(long serial) {
        this.serial = serial;
    }

    public long getSerial() {
        return serial;
    }

    /**
     * Returns value only when type is 1, otherwise 0. For example, type 2 with value 5 gives 0
     * here and 5 from getValueForTypeTwo.
     */
    public long getValueForTypeOne() {
        if (type == 1) {
            return value;
        }
        return 0;
    }

    public long getValueForTypeTwo() {
        if (type == 2) {
            return value;
        }
        return 0;
    }

    /**
     * When the JSON parses, rebuilds and caches the list. When optionsJson is empty or parseArray
     * gives null, it returns the earlier cached list, which may be null.
     */
    public List<FormOptionItem> parseOptions() {
        JSONArray array = null;
        if (!TextUtils.isEmpty(optionsJson)) {
            array = JsonUtils.parseArray(optionsJson);
        }
        if (array != null) {
            this.options = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                FormOptionItem item = new FormOptionItem();
                JSONObject obj = JsonUtils.getObjectAt(array, i);
                // Entries that are not objects are skipped, so the list can be shorter than the
                // array. Note the key is spelled "entryid" here.
                if (obj != null) {
                    item.setId(JsonUtils.optString(obj, "id"));
                    item.setLabel(JsonUtils.optText(obj, "label"));
                    item.setType(JsonUtils.optInt(obj, "type"));
                    item.setEntryId(JsonUtils.optString(obj, "entryid"));
                    JsonUtils.optInt(obj, "entryLevel");
                    options.add(item);
                }
            }
        }
        return options;
    }
}
