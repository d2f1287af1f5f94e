package module.cleaner.app.feature.crash;

import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import core.framework.function.stats.EventTracker;
import module.cleaner.app.monitor.ActivityMonitor;
import modules.cleaner.app.business.crash.GlobalPathUtils;

/**
 * Writes the last crash (the page in front and the error) to the "crash_report" file, which the
 * main screen uploads on the next start, reports ("app", "crash"), then hands the crash on to the
 * handler that was in place before.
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
            String report = new JSONObject().put("page", ActivityMonitor.getInstance().lastResumed)
                    .put("error", Log.getStackTraceString(error)).toString();
            try (FileOutputStream out = new FileOutputStream(new File(GlobalPathUtils.getRootDir(), "crash_report"))) {
                out.write(report.getBytes(StandardCharsets.UTF_8));
            }
            EventTracker.getInstance().onEvent("app", "crash");
        } catch (Throwable ignored) {
            // The crash itself is what matters; recording it must not hide it.
        }
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, error);
        }
    }
}
