/*
 * Turns a JSON string into an instance of the given class with a single Gson that is created
 * lazily and then reused on later calls.
 */
package com.lanlevio.buyup.okhttp;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 作用：解析Json数据
 */

public class JsonUtil {
    static Gson mGson;

    /**
     * 解析json，空字符串返回null
     */
    public static <T> T parseJson(String obj, Class<T> cls){
        if (mGson==null){
            mGson = new Gson();
        }
        if (TextUtils.isEmpty(obj)){
            return null;
        }
        return mGson.fromJson(obj, cls);
    }
}
