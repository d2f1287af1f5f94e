package app.clean.core;

import app.framework.base.storage.Prefs;

/**
 * Times of the one-tap junk scan and clean.
 */
public class FastCleanManager {

    /** A finished scan is not repeated on its own within this time (10 minutes). */
    public static long scanInterval = 10 * 60 * 1000L;

    public static void markScanned() {
        Prefs.putLong("key_last_trash_fast_scan_time", System.currentTimeMillis(), "sp_clean_a");
    }

    public static void markCleaned() {
        Prefs.putLong("key_last_trash_fast_time", System.currentTimeMillis(), "sp_clean_a");
    }
}
