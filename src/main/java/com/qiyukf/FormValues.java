/*
 * Keeps an ordered map of form field values, normalised so that JSON arrays are held as private
 * copies and everything else as strings. Values entering through fromJson or putValue are copied
 * and converted, while putString and putIfAbsent store strings as given. Each read that returns an
 * array or a generic value copies it again, so callers cannot change the stored state. toggleItem
 * treats a string value as a comma-separated selection list parsed by splitList.
 */
package com.qiyukf;

import com.qiyukf.module.log.base.AbsUnicornLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FormValues {

    /**
     * LinkedHashMap keeps insertion order, which copy, toMap and toJson preserve; replacing an
     * existing key keeps its original position.
     */
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public FormValues() {
    }

    public static FormValues fromJson(JSONObject json) {
        FormValues values = new FormValues();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Keys whose value is JSON null are skipped rather than stored as empty strings.
                if (!json.isNull(key)) {
                    values.putValue(key, json.opt(key));
                }
            }
        }
        return values;
    }

    public String getString(String key) {
        Object value = values.get(key);
        // A missing key, a stored JSONArray, or a null stored by putString all yield the empty
        // string.
        if (value instanceof String) {
            return (String) value;
        }
        return "";
    }

    public JSONArray getJsonArray(String key) {
        Object value = copyValue(values.get(key));
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        return new JSONArray();
    }

    public Object getValue(String key) {
        return copyValue(values.get(key));
    }

    public boolean containsKey(String key) {
        return key != null && values.containsKey(key);
    }

    public void putString(String key, String value) {
        // Unlike putValue, the key must be non-null, and the value is stored as given, including
        // null, without conversion.
        if (key.length() == 0) {
            return;
        }
        values.put(key, value);
    }

    public void putValue(String key, Object value) {
        if (key == null || key.length() <= 0) {
            return;
        }
        // Example: putValue("n", 5) stores the string "5", and a null value stores "".
        values.put(key, copyValue(value));
    }

    public void putIfAbsent(String key, String value) {
        if (key.length() <= 0) {
            return;
        }
        if (!values.containsKey(key)) {
            values.put(key, value);
        }
    }

    public FormValues copy() {
        FormValues copy = new FormValues();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            copy.putValue(entry.getKey(), entry.getValue());
        }
        return copy;
    }

    public Map<String, Object> toMap() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            map.put(entry.getKey(), copyValue(entry.getValue()));
        }
        return map;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            try {
                json.put(entry.getKey(), copyValue(entry.getValue()));
            } catch (Exception e) {
                AbsUnicornLog.e("A2uiFormValues", "form value put failed", e);
            }
        }
        return json;
    }

    public void toggleItem(String key, String item) {
        if (key == null || key.length() == 0 || item == null) {
            return;
        }
        String trimmedItem = item.trim();
        // Items containing a comma are refused, since they would split into several entries on the
        // next read.
        if (trimmedItem.length() == 0 || trimmedItem.indexOf(',') >= 0) {
            return;
        }

        // Example: with "a, b" stored, toggling "b" rebuilds "a", and toggling "c" gives "a,b,c".
        // Every copy of an existing item is dropped, so "a,a,b" toggled with "a" becomes "b".
        List<String> selectedItems = splitList(getString(key));
        StringBuilder result = new StringBuilder();
        boolean exists = selectedItems.contains(trimmedItem);
        for (String selectedItem : selectedItems) {
            if (exists && trimmedItem.equals(selectedItem)) {
                continue;
            }
            if (result.length() > 0) {
                result.append(',');
            }
            result.append(selectedItem);
        }
        if (!exists) {
            if (result.length() > 0) {
                result.append(',');
            }
            result.append(trimmedItem);
        }
        putString(key, result.toString());
    }

    public static List<String> splitList(String value) {
        ArrayList<String> items = new ArrayList<>();
        if (value == null || value.length() == 0) {
            return items;
        }
        // The -1 limit keeps trailing empty pieces, which the length check then drops along with
        // blank ones, so " a,,b, " gives [a, b].
        for (String item : value.split(",", -1)) {
            String trimmedItem = item.trim();
            if (trimmedItem.length() > 0) {
                items.add(trimmedItem);
            }
        }
        return items;
    }

    private static Object copyValue(Object value) {
        if (value instanceof JSONArray) {
            try {
                // Re-parsing the string form yields an independent copy, including nested arrays;
                // if parsing fails, the error is logged and an empty array is returned.
                return new JSONArray(value.toString());
            } catch (Exception e) {
                AbsUnicornLog.e("A2uiFormValues", "form array copy failed", e);
                return new JSONArray();
            }
        }
        if (value == null || value == JSONObject.NULL) {
            return "";
        }
        return String.valueOf(value);
    }
}
