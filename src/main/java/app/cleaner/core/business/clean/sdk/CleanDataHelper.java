package app.cleaner.core.business.clean.sdk;

import app.framework.base.storage.Prefs;

/**
 * The cleaning data kept between runs.
 */
public class CleanDataHelper {

    /** Forgets the last scan and clean times, as after a fresh install or an upgrade. */
    public static void resetData() {
        Prefs.get("sp_clean_a").edit().clear().apply();
    }
}
