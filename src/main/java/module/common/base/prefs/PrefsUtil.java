package module.common.base.prefs;

import app.framework.base.storage.Prefs;

/**
 * The app's key-value store (see Prefs) under the name the start-up code uses.
 */
public class PrefsUtil extends Prefs {

    private PrefsUtil() {
    }
}
