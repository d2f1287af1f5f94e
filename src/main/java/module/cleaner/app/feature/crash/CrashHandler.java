package module.cleaner.app.feature.crash;

import android.util.Log;

import app.framework.base.storage.Prefs;
import core.framework.function.stats.EventTracker;
import module.cleaner.app.monitor.ActivityMonitor;

/**
 * Keeps the last crash (the page in front and the error) in "last_crash" of the "app" prefs,
 * reports ("app", "crash"), then hands the crash on to the handler that was in place before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler(Thread.getDefaultUncaughtExceptionHandler());
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            // Written at once: the process ends right after.
            Prefs.get("app").edit().putString("last_crash", ActivityMonitor.getInstance().lastResumed
                    + ": " + Log.getStackTraceString(error)).commit();
            EventTracker.getInstance().report("app", "crash");
        } catch (Throwable ignored) {
            // The crash itself is what matters; recording it must not hide it.
        }
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, error);
        }
    }
}
