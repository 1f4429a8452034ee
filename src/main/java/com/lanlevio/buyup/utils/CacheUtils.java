/*
 * Static helpers that read and write booleans and strings in one private SharedPreferences file
 * named buyupXML. Every method opens the file on first use and keeps it in a shared static field.
 * As a result, the Context passed to the first call is the one whose preferences every later call
 * uses. Writes use a blocking commit, except remove, which applies in the background.
 */
package com.lanlevio.buyup.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences封装
 *
 */
public class CacheUtils {
    // 文件名称
    private static final String CACHE_FILE_NAME = "buyupXML";

    private static SharedPreferences mSharedPreferences;

    /**
     * 获取保存的布尔数据
     *
     * @param mContext
     * @param key
     * @param defalutValue
     * @return 得到boolean
     */
    public static boolean getBoolean(Context mContext, String key, boolean defalutValue) {
        if (mSharedPreferences == null) {
            mSharedPreferences = mContext.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE);
        }
        // Falls back to defalutValue when the key was never written or has been cleared.
        return mSharedPreferences.getBoolean(key, defalutValue);
    }

    /**
     * 保存布尔数据
     *
     * @param istrue
     */
    public static void putBoolean(Context mContext, String key, boolean istrue) {
        if (mSharedPreferences == null) {
            mSharedPreferences = mContext.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE);
        }
        // commit blocks the calling thread until the value is written to disk.
        mSharedPreferences.edit().putBoolean(key, istrue).commit();

    }

    /**
     * 保存字符串数据
     *
     * @param isFalse
     */
    public static void putString(Context mContext, String key, String isFalse) {
        if (mSharedPreferences == null) {
            mSharedPreferences = mContext.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE);
        }
        mSharedPreferences.edit().putString(key, isFalse).commit();
    }

    /**
     * 获取保存的字符串数据
     *
     * @param mContext
     * @param key
     * @param defalutValue
     * @return
     */
    public static String getString(Context mContext, String key, String defalutValue) {
        if (mSharedPreferences == null) {
            mSharedPreferences = mContext.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences.getString(key, defalutValue);
    }


    /**
     * 清除sp缓存
     *
     * @param mContext
     */
    public static void ClearData(Context mContext) {
        if (mSharedPreferences == null) {
            mSharedPreferences = mContext.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE);
        }
        // Erases every key in the buyupXML file, not only those written through this class.
        mSharedPreferences.edit().clear().commit();
    }

    public static void remove(Context mContext, String key) {
        if (mSharedPreferences == null) {
            mSharedPreferences = mContext.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE);
        }
        // Edits only when the key exists; apply updates memory at once and writes to disk
        // asynchronously.
        if(mSharedPreferences.contains(key)){
            SharedPreferences.Editor edit = mSharedPreferences.edit();
            edit.remove(key);
            edit.apply();
        }
    }

}
