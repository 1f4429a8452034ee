// Stand-in for the customer-service chat SDK's A2UI repeat context: the repeat's path, current index and item data.
package com.qiyukf;

import org.json.JSONObject;

public class RepeatContext {
    private final String path;
    private final int index;
    private final JSONObject data;

    public RepeatContext(String path, int index, JSONObject data) {
        this.path = path;
        this.index = index;
        this.data = data;
    }

    public String getPath() {
        return path;
    }

    public int getIndex() {
        return index;
    }

    public JSONObject getData() {
        return data;
    }
}
