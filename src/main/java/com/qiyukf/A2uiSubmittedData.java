/*
 * Rebuilds the data a form submitted from a message and its component tree. The message's cardMsg,
 * reportData, bindingData and formValues are each read as a JSON object or as JSON text. Binding
 * data from every source is merged into mergedData, and bindingStore is filled from the flat
 * reportData values and then the form values. Repeat bindings found on container nodes of the tree
 * drive two later steps. First, each binding's object in reportData is merged in and then wrapped
 * in an array. Second, collectBindingPaths maps each field name inside a repeated item to its
 * indexed path, so a flat value can also be stored under that path. All of this runs in the
 * constructor, and mergedData must be complete before the tree walk reads it.
 */
package com.qiyukf;

import com.qiyukf.module.log.base.AbsUnicornLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class A2uiSubmittedData {
    /**
     * Binding data from all sources; when two sources share a key the later one wins, and
     * collectBindingPaths reads it through buildRepeatItems.
     */
    final JSONObject mergedData = new JSONObject();
    final FormValues bindingStore;
    /**
     * True only when the key exists, is not JSON null and is not the empty string; a reportData
     * string that fails to parse still counts, even though reportData is then empty.
     */
    final boolean hasReportData;

    A2uiSubmittedData(JSONObject message, A2uiComponent tree) {
        JSONObject cardMsg = parseJsonObject(message.opt("cardMsg"));
        JSONObject reportData = parseJsonObject(message.opt("reportData"));
        this.hasReportData = message.has("reportData") && !message.isNull("reportData")
                && !"".equals(message.opt("reportData"));

        // Kept in tree order, and a binding repeated on several containers is stored only once.
        Set<String> repeatBindings = new LinkedHashSet<String>();
        collectRepeatBindings(tree, repeatBindings);

        // The object that reportData holds at each repeat binding. Its keys are later excluded
        // from the flat report data, and its values are compared by identity during the tree walk.
        JSONObject syntheticRepeatData = new JSONObject();
        for (String binding : repeatBindings) {
            JSONObject value = A2uiDataResolver.resolveObject(reportData, binding);
            if (value != null) {
                putIfPresent(syntheticRepeatData, binding, value);
            }
        }

        // The order sets precedence: message, then cardMsg, then reportData bindingData, then the
        // repeat objects, because putIfPresent overwrites earlier keys. Null values are skipped,
        // so they never erase a value that an earlier source set.
        copyAll(mergedData, parseJsonObject(message.opt("bindingData")));
        copyAll(mergedData, parseJsonObject(cardMsg.opt("bindingData")));
        copyAll(mergedData, parseJsonObject(reportData.opt("bindingData")));
        copyAll(mergedData, syntheticRepeatData);
        // Each resolved repeat object is replaced by a one-element JSONArray, stored under the
        // binding string as a top-level key.
        for (String binding : repeatBindings) {
            JSONObject bindingValue = A2uiDataResolver.resolveObject(mergedData, binding);
            if (bindingValue != null) {
                putIfPresent(mergedData, binding, new JSONArray().put(bindingValue));
            }
        }

        // Keeps every top-level reportData key except action, bindingData, uiJson and the repeat
        // bindings. For example, {"action":1,"name":"a","rows":{}} with the repeat binding "rows"
        // gives {"name":"a"}.
        JSONObject flatReportData = new JSONObject();
        Iterator<String> keys = reportData.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!Arrays.asList("action", "bindingData", "uiJson").contains(key)
                    && !syntheticRepeatData.has(key)) {
                putIfPresent(flatReportData, key, reportData.opt(key));
            }
        }
        this.bindingStore = FormValues.fromJson(flatReportData);

        // Maps each field name to the set of indexed paths where it appears inside a repeated
        // item.
        LinkedHashMap<String, Set<String>> bindingToFieldNames = new LinkedHashMap<String, Set<String>>();
        collectBindingPaths(tree, new JSONObject(), "", "", null, syntheticRepeatData,
                bindingToFieldNames);
        // Only names with exactly one indexed path are copied. For example, "qty" seen only under
        // rows[0] copies the store's "qty" value to "rows[0].qty", unless that key is already set.
        // A name found in two items is ambiguous and is skipped.
        for (Map.Entry<String, Set<String>> entry : bindingToFieldNames.entrySet()) {
            if (entry.getValue().size() != 1 || !bindingStore.containsKey(entry.getKey())) {
                continue;
            }
            String fieldName = entry.getValue().iterator().next();
            if (!bindingStore.containsKey(fieldName)) {
                bindingStore.putValue(fieldName, bindingStore.getValue(entry.getKey()));
            }
        }

        // Form values are applied last and overwrite any flat or copied value with the same key.
        // Message values go first and cardMsg values second, so cardMsg wins on a clash.
        for (JSONObject values : Arrays.asList(
                parseJsonObject(message.opt("formValues")),
                parseJsonObject(cardMsg.opt("formValues")))) {
            FormValues form = FormValues.fromJson(values);
            for (Map.Entry<String, Object> entry : form.toMap().entrySet()) {
                bindingStore.putValue(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Recursive tree walk. A repeating container calls its children once per item, passing that
     * item as the scope and extending the path. For example, path "" with binding "rows" and index
     * 1 gives "rows[1]", and a nested binding "sub" under "rows[0]" gives "rows[0].sub[1]".
     */
    private void collectBindingPaths(A2uiComponent node, JSONObject scope, String path,
            String repeatBinding, JSONObject repeatItem, JSONObject syntheticRepeatData,
            Map<String, Set<String>> output) {
        JSONObject repeat = node.getObject("repeat");
        if (repeat != null && isContainerNode(node)) {
            String binding = repeat.optString("binding");
            List<JSONObject> items = A2uiDataResolver.buildRepeatItems(repeat, scope, mergedData);
            for (int index = 0; index < items.size(); index++) {
                String itemPath = path + (path.length() == 0 ? "" : ".") + binding + "[" + index + "]";
                for (A2uiComponent child : node.getChildren()) {
                    collectBindingPaths(child, items.get(index), itemPath, binding, items.get(index),
                            syntheticRepeatData, output);
                }
            }
            // Returning here stops the children from being walked a second time with the outer
            // scope.
            return;
        }

        // Names are recorded only inside a repeat, and only when the current item is the same
        // instance as the object stored for this binding in syntheticRepeatData.
        if (path.length() > 0 && repeatItem != null
                && repeatItem == syntheticRepeatData.optJSONObject(repeatBinding)) {
            List<String> names = new ArrayList<String>();
            // A range picker in dateRange or datetimeRange mode adds two names, its start name and
            // its end name.
            if ("dateTimePicker".equals(node.getType())
                    && ("dateRange".equals(node.getProperty("mode"))
                            || "datetimeRange".equals(node.getProperty("mode")))) {
                names.add(node.getProperty("startName"));
                names.add(node.getProperty("endName"));
            } else if (Arrays.asList("input", "select", "radio", "checkboxGroup", "buttonGroup",
                    "dateTimePicker", "upload").contains(node.getType())) {
                String name = node.getProperty("name");
                // A missing or empty name falls back to the component id.
                names.add(name == null || name.length() == 0 ? node.getId() : name);
            }
            for (String name : names) {
                if (name == null || name.length() <= 0) {
                    continue;
                }
                Set<String> fields = output.get(name);
                if (fields == null) {
                    fields = new LinkedHashSet<String>();
                    output.put(name, fields);
                }
                fields.add(path + "." + name);
            }
        }
        // A node that does not repeat passes its scope, path and repeat item unchanged to its
        // children.
        for (A2uiComponent child : node.getChildren()) {
            collectBindingPaths(child, scope, path, repeatBinding, repeatItem, syntheticRepeatData,
                    output);
        }
    }

    private static boolean isContainerNode(A2uiComponent node) {
        return Arrays.asList("card", "column", "row").contains(node.getType());
    }

    /**
     * Stops at any node that is not a card, column or row, so repeats below such a node are never
     * collected, even though collectBindingPaths still visits them.
     */
    private static void collectRepeatBindings(A2uiComponent node, Set<String> output) {
        if (node == null || !isContainerNode(node)) {
            return;
        }
        JSONObject repeat = node.getObject("repeat");
        if (repeat != null && repeat.optString("binding").length() > 0) {
            output.add(repeat.optString("binding"));
        }
        for (A2uiComponent child : node.getChildren()) {
            collectRepeatBindings(child, output);
        }
    }

    /**
     * Never returns null. A blank string, a value of another type, or a parse failure gives an
     * empty object, and a parse failure is logged.
     */
    private static JSONObject parseJsonObject(Object value) {
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof String && ((String) value).trim().length() > 0) {
            try {
                return new JSONObject((String) value);
            } catch (Exception e) {
                AbsUnicornLog.e("A2uiSubmittedData", "submitted data parse failed", e);
            }
        }
        return new JSONObject();
    }

    private static void copyAll(JSONObject output, JSONObject source) {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            putIfPresent(output, key, source.opt(key));
        }
    }

    /**
     * Skips null and JSONObject.NULL. Errors thrown by put are logged and not passed to the
     * caller.
     */
    private static void putIfPresent(JSONObject output, String key, Object value) {
        try {
            if (value != null && value != JSONObject.NULL) {
                output.put(key, value);
            }
        } catch (Exception e) {
            AbsUnicornLog.e("A2uiSubmittedData", "submitted field put failed", e);
        }
    }
}
