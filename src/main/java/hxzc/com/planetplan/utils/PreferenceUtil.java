/*
 * Static wrapper over one private SharedPreferences file named "planetplan". init must run before
 * any get, put or clear, because all of them use the field it sets.
 */
package hxzc.com.planetplan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具（用户 id、手机号等）
 */
public class PreferenceUtil {
    private static SharedPreferences mPreferences;

    public static void init(Context context) {
        mPreferences = context.getSharedPreferences("planetplan", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getString already sees the value.
        mPreferences.edit().putString(key, value).apply();
    }

    public static void clear() {
        mPreferences.edit().clear().apply();
    }
}
