package module.common.function.clean.core;

import app.framework.base.storage.Prefs;

/**
 * The cleaning state shared by the app's pages.
 */
public final class CleanerCore {

    private CleanerCore() {
    }

    /** Called when the app comes to the front: the pages measure the phone again from now on. */
    public static void refreshState() {
        Prefs.putLong("cleaner_state_time", System.currentTimeMillis(), null);
    }
}
