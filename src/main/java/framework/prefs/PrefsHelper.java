package framework.prefs;

import app.framework.base.storage.Prefs;

/**
 * The app's key-value store (see Prefs) under the name the result page filters use.
 */
public class PrefsHelper extends Prefs {

    private PrefsHelper() {
    }
}
