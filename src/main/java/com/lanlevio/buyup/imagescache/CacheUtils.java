/*
 * Stores and reads boolean and string values in one private SharedPreferences file. Whichever of
 * the four methods runs first opens the file with its own Context. The handle then sits in a
 * static field that all four share, so the methods can be called in any order.
 */
package com.lanlevio.buyup.imagescache;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheUtils {
    private static final String CACHE_FILE_NAME = "buyupXML";
    /**
     * Once set, this handle is reused for the rest of the process, and later Context arguments are
     * not consulted.
     */
    private static SharedPreferences mSharedPreferences;

    public static boolean getBoolean(Context ctx, String key,
                                     boolean defValue) {
        if (mSharedPreferences == null) {
            mSharedPreferences = ctx.getSharedPreferences(CACHE_FILE_NAME,
                    Context.MODE_PRIVATE);
        }
        return mSharedPreferences.getBoolean(key, defValue);
    }

    public static void putBoolean(Context ctx, String key,
                                  boolean defValue) {
        if (mSharedPreferences == null) {
            mSharedPreferences = ctx.getSharedPreferences(CACHE_FILE_NAME,
                    Context.MODE_PRIVATE);
        }
        // commit() writes synchronously and blocks the calling thread until the file is saved;
        // putString below does the same.
        mSharedPreferences.edit().putBoolean(key, defValue).commit();
    }

    public static void putString(Context ctx, String key, String value) {
        if (mSharedPreferences == null) {
            mSharedPreferences = ctx.getSharedPreferences(CACHE_FILE_NAME,
                    Context.MODE_PRIVATE);
        }
        mSharedPreferences.edit().putString(key, value).commit();
    }

    public static String getString(Context ctx, String key, String defValue) {
        if (mSharedPreferences == null) {
            mSharedPreferences = ctx.getSharedPreferences(CACHE_FILE_NAME,
                    Context.MODE_PRIVATE);
        }
        String value = mSharedPreferences.getString(key, defValue);
        return value;
    }
}
