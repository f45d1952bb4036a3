/*
 * Every method opens the same private "share_data" file on each call. put and clear use apply, so
 * a following get sees the change at once while the disk write happens in the background.
 */
package com.bravavio.keepjung.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small string settings (e.g. "screenshot") in their own SharedPreferences file, apart from
 * UserSaveDate.
 */
public class SPUtils {

    /**
     * Changing this name leaves values stored under the old file unread.
     */
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value, Context context) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String get(String key, String defaultValue, Context context) {
        return sp(context).getString(key, defaultValue);
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
