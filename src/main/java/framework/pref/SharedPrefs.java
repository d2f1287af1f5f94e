package framework.pref;

import app.framework.base.storage.Prefs;

/**
 * The app's key-value store (see Prefs) under the name the alive and update code uses.
 */
public class SharedPrefs extends Prefs {

    private SharedPrefs() {
    }
}
