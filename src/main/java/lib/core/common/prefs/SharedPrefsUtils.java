package lib.core.common.prefs;

import app.framework.base.storage.Prefs;

/**
 * The app's key-value store (see Prefs) under the name the lock screen uses.
 */
public class SharedPrefsUtils extends Prefs {

    private SharedPrefsUtils() {
    }
}
