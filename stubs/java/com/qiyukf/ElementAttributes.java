// Stand-in for the customer-service chat SDK's A2UI element attributes, kept as the element's JSON.
package com.qiyukf;

import org.json.JSONObject;

public class ElementAttributes {
    public final JSONObject json;

    public ElementAttributes(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public boolean isSearchable() {
        return json.optBoolean("searchable");
    }
}
