package lib.core.prefs;

import app.framework.base.storage.Prefs;

/**
 * The app's key-value store (see Prefs) under the name the new-user requests and battery use.
 */
public class PrefsUtils extends Prefs {

    private PrefsUtils() {
    }
}
