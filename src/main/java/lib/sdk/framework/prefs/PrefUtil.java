package lib.sdk.framework.prefs;

import app.framework.base.storage.Prefs;

/**
 * The app's key-value store (see Prefs) under the name the battery service uses.
 */
public class PrefUtil extends Prefs {

    private PrefUtil() {
    }

    /** A flag that is off until set. */
    public static boolean getBoolean(String key, String file) {
        return getBoolean(key, false, file);
    }
}
