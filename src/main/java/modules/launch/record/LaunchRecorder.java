package modules.launch.record;

import app.framework.base.storage.Prefs;

/**
 * When the app was first started, as the start-up recorded it.
 */
public final class LaunchRecorder {

    private LaunchRecorder() {
    }

    /** The time of the first start in ms, or 0 when none was recorded. */
    public static long getTime() {
        return Prefs.getLong("indtalled_time", 0L);
    }
}
