package app.cleaner.main.business.boost.state;

import app.framework.base.storage.Prefs;

/**
 * Whether the phone was boosted a moment ago.
 */
public final class BoostState {

    /**
     * When the last boost finished (System.currentTimeMillis).
     */
    public static final String KEY_LAST_BOOST_TIME = "last_boost_time";
    private static final long RECENT_WINDOW = 5 * 60 * 1000L;

    private BoostState() {
    }

    /**
     * True within 5 minutes after a boost finished.
     */
    public static boolean isBoosted() {
        long elapsed = System.currentTimeMillis() - Prefs.getLong(KEY_LAST_BOOST_TIME, 0L);
        return elapsed >= 0 && elapsed < RECENT_WINDOW;
    }
}
