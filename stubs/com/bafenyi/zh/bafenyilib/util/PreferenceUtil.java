// Stand-in for the maker's base library preferences (com.bafenyi.zh.bafenyilib.util.PreferenceUtil).
package com.bafenyi.zh.bafenyilib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

/**
 * Key/value store over the SharedPreferences of the Application last given to BFYConfig.init.
 */
public class PreferenceUtil {
    public static final String NAME = "bfy_preferences";

    public static SharedPreferences prefs() {
        return BFYConfig.app.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
