package common.ad.store;

import app.framework.base.storage.Prefs;

/**
 * The platform that served each ad tag last, kept in the "ad_source" prefs.
 */
public final class AdSourceStore {

    private AdSourceStore() {
    }

    public static void save(int source, String tag) {
        Prefs.putInt(tag, source, "ad_source");
    }
}
