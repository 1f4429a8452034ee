/*
 * Stores key-value pairs through a ContentResolver, with one cached instance per app key. A read
 * queries a URI built by KeyValueUris with code 1 and takes the "value" column of the first row.
 * Clearing updates a URI built with code 6, setting value to null.
 */
package com.qiyukf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class KeyValueStore {
    /**
     * Entries are never removed. Each instance keeps the Context from the first call for its app
     * key, and later calls with that key return the same instance whatever Context they pass.
     */
    private static Map<String, KeyValueStore> INSTANCES = new HashMap<>();

    private Context context;
    private String appKey;

    private KeyValueStore(Context context, String key) {
        this.context = context;
        this.appKey = key;
    }

    /**
     * Synchronized so that two threads cannot create two instances for one key.
     */
    public static synchronized KeyValueStore getInstance(Context context, String appKey) {
        if (!INSTANCES.containsKey(appKey)) {
            INSTANCES.put(appKey, new KeyValueStore(context, appKey));
        }
        return INSTANCES.get(appKey);
    }

    public String getValue(String key, String category) throws Exception {
        Uri uri = KeyValueUris.buildUri(context, appKey, key, 1);
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        // Null when the query gives no cursor or an empty one.
        String value = cursor != null && cursor.moveToFirst()
                ? cursor.getString(cursor.getColumnIndex("value")) : null;
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return value;
    }

    public void clearValue(String key, String category) {
        Uri uri = KeyValueUris.buildUri(context, appKey, key, 6);
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", (String) null);
        context.getContentResolver().update(uri, values, null, null);
    }
}
