package modules.cleaner.app.business.crash;

import android.content.Context;

import java.io.File;

import appbase.env.runtime.global.AppGlobals;

/**
 * Where the app keeps its own files (crash reports and the like).
 */
public final class GlobalPathUtils {

    private GlobalPathUtils() {
    }

    /**
     * The app's own storage folder: its folder on external storage when that is mounted, else its
     * internal files folder. Created when missing.
     */
    public static File getRootDir() {
        Context context = AppGlobals.context;
        File dir = null;
        try {
            dir = context.getExternalFilesDir(null);
        } catch (RuntimeException ignored) {
            // External storage unavailable: the internal folder below is used.
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
