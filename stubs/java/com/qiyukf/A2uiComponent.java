// Stand-in for the customer-service chat SDK's A2UI component: one node of a card's component tree, kept as its JSON
// ({"id", "type", "children": [...], and the other keys as properties}).
package com.qiyukf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class A2uiComponent {
    private final JSONObject json;
    private final List<A2uiComponent> children = new ArrayList<>();

    public A2uiComponent(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
        JSONArray array = this.json.optJSONArray("children");
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.optJSONObject(i) != null) {
                children.add(new A2uiComponent(array.optJSONObject(i)));
            }
        }
    }

    public String getId() {
        return json.optString("id");
    }

    public String getType() {
        return json.optString("type");
    }

    public List<A2uiComponent> getChildren() {
        return children;
    }

    public JSONObject getObject(String key) {
        return json.optJSONObject(key);
    }

    /** 属性原值 (文本、对象或数组), 没有时为 null */
    @SuppressWarnings("unchecked")
    public <T> T getProperty(String key) {
        return json.isNull(key) ? null : (T) json.opt(key);
    }
}
