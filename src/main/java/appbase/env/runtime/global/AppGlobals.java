package appbase.env.runtime.global;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.lockscreen.banner.AppHelper;
import module.common.base.info.AppComponents;
import module.common.base.info.AppInfo;
import module.common.base.util.activity.ActivityTracker;

/**
 * Process-wide globals, set once by ClearApplication.attachBaseContext.
 */
public final class AppGlobals {

    /** The Application; every caller reads it under this one name. */
    public static Application context;
    public static AppInfo appInfo;
    public static AppComponents components;

    private AppGlobals() {
    }

    public static Activity getTopActivity() {
        return ActivityTracker.instance.getTopActivity();
    }

    public static AppComponents getCoreHelper() {
        return components;
    }

    /** Finishes every live activity of the given class. */
    public static void finishActivity(Class<? extends Activity> activityClass) {
        ActivityTracker.instance.finish(activityClass);
    }

    /** Whether the APK behind this URL already sits in the download folder. */
    public static boolean isDownloaded(String url) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        return name != null && new File(AppHelper.getApkDownloadDir(), name).isFile();
    }

    /** The whole file as UTF-8 text, or null when it can't be read. */
    public static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean deleteFile(File file) {
        return file != null && file.delete();
    }

    public static void release() {
        context = null;
        appInfo = null;
        components = null;
    }
}
