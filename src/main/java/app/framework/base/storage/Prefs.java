/*
 * Wraps SharedPreferences in static get and put helpers, each taking an optional file name that
 * get resolves, with null meaning DEFAULT_FILE, always opened in MODE_PRIVATE. Every write goes
 * through edit() and apply(), so it lands in memory at once and on disk in the background, with no
 * success result. Overloads without a file argument pass null, so they read and write the default
 * file.
 */
package app.framework.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import appbase.env.runtime.global.AppGlobals;

/**
 * The app's one key-value store: SharedPreferences by file name, a null file meaning the default
 * file.
 */
public class Prefs {

    public static final String DEFAULT_FILE = "default_prefs";

    private Prefs() {
    }

    public static SharedPreferences get(String file) {
        // AppGlobals.context must be set before any call, and the file is looked up by name on
        // every call.
        return AppGlobals.context.getSharedPreferences(file == null ? DEFAULT_FILE : file, Context.MODE_PRIVATE);
    }

    public static boolean contains(String key, String file) {
        return get(file).contains(key);
    }

    public static void remove(String key, String file) {
        get(file).edit().remove(key).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return getBoolean(key, def, null);
    }

    public static boolean getBoolean(String key, boolean def, String file) {
        return get(file).getBoolean(key, def);
    }

    /** A flag that is off until set. */
    public static boolean getBoolean(String key, String file) {
        return getBoolean(key, false, file);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(key, value, null);
    }

    public static void putBoolean(String key, boolean value, String file) {
        get(file).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def, String file) {
        return get(file).getInt(key, def);
    }

    public static void putInt(String key, int value, String file) {
        get(file).edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return getLong(key, def, null);
    }

    public static long getLong(String key, long def, String file) {
        return get(file).getLong(key, def);
    }

    public static void putLong(String key, long value) {
        putLong(key, value, null);
    }

    public static void putLong(String key, long value, String file) {
        get(file).edit().putLong(key, value).apply();
    }

    public static void putFloat(String key, float value, String file) {
        get(file).edit().putFloat(key, value).apply();
    }

    public static String getString(String key, String def) {
        return getString(key, def, null);
    }

    public static String getString(String key, String def, String file) {
        return get(file).getString(key, def);
    }

    public static void putString(String key, String value) {
        putString(key, value, null);
    }

    public static void putString(String key, String value, String file) {
        get(file).edit().putString(key, value).apply();
    }

    /** A number stored under any numeric type, or a numeric string; def when absent or not a number. */
    public static double getDouble(String key, double def, String file) {
        // getAll is used so the stored type can be checked first; a typed getter such as getFloat
        // throws ClassCastException on a value stored under another type.
        Map<String, ?> all = get(file).getAll();
        Object value = all.get(key);
        // Integer, Long and Float values all widen here; a stored 0.1f gives about 0.10000000149,
        // not exactly 0.1.
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // A string such as "2.5" parses to 2.5, while "abc" falls back to def.
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return def;
            }
        }
        // Reached for a missing key and for a boolean or string set stored under the key.
        return def;
    }
}
