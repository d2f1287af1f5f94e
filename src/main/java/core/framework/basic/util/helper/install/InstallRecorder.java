package core.framework.basic.util.helper.install;

import app.framework.base.storage.Prefs;

/**
 * Remembers the packages whose install the app started, until the install is seen.
 */
public final class InstallRecorder {

    public static final String FILE = "install_record";

    private InstallRecorder() {
    }

    public static void record(String pkg) {
        Prefs.putLong(pkg, System.currentTimeMillis(), FILE);
    }

    public static boolean isRecorded(String pkg) {
        return Prefs.contains(pkg, FILE);
    }

    public static void remove(String pkg) {
        Prefs.remove(pkg, FILE);
    }
}
