package module.sdk.framework.storage;

import app.framework.base.storage.Prefs;

/**
 * The app's key-value store (see Prefs) under the name the back-ad page uses.
 */
public class SpHelper extends Prefs {

    private SpHelper() {
    }
}
