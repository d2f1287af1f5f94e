package app.base.common.storage;

import app.framework.base.storage.Prefs;

/**
 * The app's key-value store (see Prefs) under the name the home page uses.
 */
public class SpUtils extends Prefs {

    private SpUtils() {
    }
}
