package app.framework.ad.core.stat.user;

import app.framework.base.storage.Prefs;

/**
 * The signed-in user's id, sent along with the ad statistics.
 */
public final class UserIdStore {

    private UserIdStore() {
    }

    public static void save(String userId) {
        Prefs.putString("ad_stat_user_id", userId, null);
    }
}
