package com.qiyukf;

import com.qiyukf.module.log.base.AbsUnicornLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class A2uiDataResolver {
    private static final Pattern INDEX_PATTERN = Pattern.compile("\\[(\\d+)]");

    private static ResolvedValue resolvePath(JSONObject root, String path) {
        if (root == null || path == null || path.length() == 0) {
            return ResolvedValue.empty();
        }
        if (root.has(path)) {
            return resolveKey(root, path);
        }
        // "a[0].b" is split into "a", "0", "b"
        String[] segments = INDEX_PATTERN.matcher(path).replaceAll(".$1").split("\\.");
        ResolvedValue current = ResolvedValue.ofObject(root);
        for (int i = 0; i < segments.length; i++) {
            if (!current.isObject() && !current.isArray()) {
                return ResolvedValue.empty();
            }
            // a key containing dots may match the whole remaining path
            StringBuilder sb = new StringBuilder();
            for (int j = i; j < segments.length; j++) {
                if (sb.length() > 0) {
                    sb.append('.');
                }
                sb.append(segments[j]);
            }
            String remaining = sb.toString();
            if (current.isObject()) {
                if (current.object.has(remaining)) {
                    return resolveKey(current.object, remaining);
                }
                current = resolveKey(current.object, segments[i]);
            } else {
                String segment = segments[i];
                int index;
                try {
                    index = Integer.parseInt(segment);
                } catch (Exception e) {
                    AbsUnicornLog.e("A2uiRuntimeData", "path index parse failed", e);
                    index = -1;
                }
                if (index < 0) {
                    return ResolvedValue.empty();
                }
                current = resolveItem(current.array, index);
            }
        }
        return current;
    }

    static JSONObject resolveObject(JSONObject root, String path) {
        ResolvedValue resolved = resolvePath(root, path);
        if (resolved.isObject()) {
            return resolved.object;
        }
        return null;
    }

    private static ResolvedValue resolveKey(JSONObject object, String key) {
        if (object != null && key != null && object.has(key)) {
            if (object.isNull(key)) {
                return ResolvedValue.nullValue();
            }
            JSONObject childObject = object.optJSONObject(key);
            if (childObject != null) {
                return ResolvedValue.ofObject(childObject);
            }
            JSONArray childArray = object.optJSONArray(key);
            if (childArray != null) {
                return ResolvedValue.ofArray(childArray);
            }
            String text = object.optString(key, null);
            return text == null ? ResolvedValue.empty() : ResolvedValue.ofString(text);
        }
        return ResolvedValue.empty();
    }

    public static List<Option> buildOptions(JSONArray options, JSONObject optionsNode, JSONObject dataObject, JSONObject scopeObject) {
        if (options != null) {
            return parseOptions(options);
        }
        if (optionsNode == null) {
            return Collections.emptyList();
        }
        ResolvedValue resolved = resolvePath(dataObject, optionsNode.optString("binding", ""));
        if (resolved.isMissing()) {
            resolved = resolvePath(scopeObject, optionsNode.optString("binding", ""));
        }
        if (!resolved.isArray()) {
            resolved = resolveKey(optionsNode, "fallback");
        }
        if (resolved.isArray()) {
            return parseOptions(resolved.array);
        }
        return Collections.emptyList();
    }

    public static List<JSONObject> buildRepeatItems(JSONObject repeatNode, JSONObject dataObject, JSONObject scopeObject) {
        if (repeatNode == null) {
            return Collections.emptyList();
        }
        String binding = repeatNode.optString("binding", "");
        ResolvedValue resolved = resolvePath(dataObject, binding);
        if (resolved.isMissing() || resolved.isNull()) {
            resolved = resolvePath(scopeObject, binding);
        }
        ArrayList<JSONObject> items = new ArrayList<>();
        double count = 0.0d;
        if (resolved.isArray()) {
            JSONArray array = resolved.array;
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    items.add(item);
                }
            }
        } else {
            String fallbackText = textOf(resolveKey(repeatNode, "fallback"));
            if (fallbackText != null) {
                try {
                    count = Double.parseDouble(fallbackText);
                } catch (Exception e) {
                    AbsUnicornLog.e("A2uiRuntimeData", "repeat fallback parse failed", e);
                }
            }
            // the fallback count is clamped to 0..50
            int itemCount = Double.isNaN(count) || Double.isInfinite(count) ? 0 : Math.min(50, Math.max(0, (int) Math.floor(count)));
            for (int i = 0; i < itemCount; i++) {
                items.add(new JSONObject());
            }
        }
        return items;
    }

    public static String resolveText(String text, JSONObject textNode, JSONObject dataObject, JSONObject scopeObject) {
        if (text != null) {
            return text;
        }
        if (textNode == null) {
            return null;
        }
        String binding = textNode.optString("binding", "");
        if (binding.length() == 0) {
            return null;
        }
        ResolvedValue resolved = resolvePath(dataObject, binding);
        if (resolved.isMissing()) {
            resolved = resolvePath(scopeObject, binding);
        }
        if (resolved.isMissing() || resolved.isNull()) {
            resolved = resolveKey(textNode, "fallback");
        }
        return textOf(resolved);
    }

    private static String textOf(ResolvedValue resolvedValue) {
        if (!resolvedValue.isString()) {
            return null;
        }
        return resolvedValue.text;
    }

    public static JSONObject resolveMap(JSONObject mapNode, JSONObject dataObject, JSONObject scopeObject) {
        if (mapNode == null) {
            return new JSONObject();
        }
        Object binding = mapNode.opt("binding");
        if (mapNode.has("binding")) {
            if (!(binding instanceof String)) {
                return new JSONObject();
            }
            JSONObject fallbackMap = mapNode.optJSONObject("fallback");
            if (fallbackMap == null) {
                fallbackMap = new JSONObject();
            }
            String path = (String) binding;
            ResolvedValue resolved = resolvePath(dataObject, path);
            if (resolved.isMissing()) {
                resolved = resolvePath(scopeObject, path);
            }
            if (resolved.isObject()) {
                return resolved.object;
            }
            if (!resolved.isString() || resolved.text.trim().isEmpty()) {
                return fallbackMap;
            }
            try {
                JSONTokener tokener = new JSONTokener(resolved.text);
                Object next = tokener.nextValue();
                return (next instanceof JSONObject && tokener.nextClean() == '\u0000') ? (JSONObject) next : fallbackMap;
            } catch (Exception e) {
                AbsUnicornLog.e("A2uiRuntimeData", "map data parse failed", e);
                return fallbackMap;
            }
        }
        return mapNode;
    }

    public static JSONArray resolveArray(JSONArray array, JSONObject arrayNode, JSONObject dataObject, JSONObject scopeObject) {
        if (array != null) {
            return array;
        }
        if (arrayNode == null) {
            return new JSONArray();
        }
        ResolvedValue resolved = resolvePath(dataObject, arrayNode.optString("binding", ""));
        if (resolved.isMissing()) {
            resolved = resolvePath(scopeObject, arrayNode.optString("binding", ""));
        }
        if (resolved.isMissing() || resolved.isNull()) {
            resolved = resolveKey(arrayNode, "fallback");
        }
        return resolved.isArray() ? resolved.array : new JSONArray();
    }

    public static List<Option> parseOptions(JSONArray options) {
        if (options == null || options.length() == 0) {
            return Collections.emptyList();
        }
        ArrayList<Option> result = new ArrayList<>();
        for (int i = 0; i < options.length(); i++) {
            ResolvedValue item = resolveItem(options, i);
            String label;
            String value;
            boolean isPlainString = false;
            if (item.isString()) {
                try {
                    isPlainString = options.get(i) instanceof String;
                } catch (Exception e) {
                    AbsUnicornLog.e("A2uiRuntimeData", "string item check failed", e);
                }
            }
            if (isPlainString) {
                label = item.text.trim();
                value = label;
            } else if (item.isObject()) {
                String labelText = textOf(resolveKey(item.object, "label"));
                String valueText = textOf(resolveKey(item.object, "value"));
                label = labelText == null ? "" : labelText.trim();
                value = valueText != null ? valueText.trim() : "";
            } else {
                label = null;
                value = null;
            }
            // values containing a comma are skipped
            if (label != null && label.length() > 0 && value != null && value.length() > 0 && value.indexOf(44) < 0) {
                result.add(new Option(label, value));
            }
        }
        return result;
    }

    private static ResolvedValue resolveItem(JSONArray array, int index) {
        if (array == null || index < 0 || index >= array.length()) {
            return ResolvedValue.empty();
        }
        if (array.isNull(index)) {
            return ResolvedValue.nullValue();
        }
        JSONObject childObject = array.optJSONObject(index);
        if (childObject != null) {
            return ResolvedValue.ofObject(childObject);
        }
        JSONArray childArray = array.optJSONArray(index);
        if (childArray != null) {
            return ResolvedValue.ofArray(childArray);
        }
        String text = array.optString(index, null);
        return text == null ? ResolvedValue.empty() : ResolvedValue.ofString(text);
    }

    private static final class ResolvedValue {
        // 0 missing, 1 null, 2 object, 3 array, 4 string
        private final int kind;
        private final JSONObject object;
        private final JSONArray array;
        private final String text;

        private ResolvedValue(int kind, JSONObject object, JSONArray array, String text) {
            this.kind = kind;
            this.object = object;
            this.array = array;
            this.text = text;
        }

        static ResolvedValue empty() {
            return new ResolvedValue(0, null, null, null);
        }

        static ResolvedValue nullValue() {
            return new ResolvedValue(1, null, null, null);
        }

        boolean isObject() {
            return kind == 2;
        }

        boolean isString() {
            return kind == 4;
        }

        static ResolvedValue ofObject(JSONObject object) {
            return new ResolvedValue(2, object, null, null);
        }

        boolean isMissing() {
            return kind == 0;
        }

        boolean isNull() {
            return kind == 1;
        }

        static ResolvedValue ofArray(JSONArray array) {
            return new ResolvedValue(3, null, array, null);
        }

        static ResolvedValue ofString(String text) {
            return new ResolvedValue(4, null, null, text);
        }

        boolean isArray() {
            return kind == 3;
        }
    }
}
