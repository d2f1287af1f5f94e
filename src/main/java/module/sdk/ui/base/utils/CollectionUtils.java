package module.sdk.ui.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.core.content.FileProvider;

import com.galneto.extreme.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import appbase.env.runtime.global.AppGlobals;
import framework.thread.MainThread;
import framework.utils.log.Logger;

/**
 * The app's grab-bag of small static helpers: network state, toasts, installed packages and APK
 * installs, the top activity, screen sizes and the status bar, byte-size text and list building.
 */
public final class CollectionUtils {

    private static final String TAG = "CollectionUtils";

    private static final long KB = 1024L;
    private static final long MB = KB * 1024L;
    private static final long GB = MB * 1024L;

    private CollectionUtils() {
    }

    // ----------------------------------------------------------------- network

    /** Whether the device has a connected network. */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /** Whether the connected network is Wi-Fi. */
    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork() {
        Context context = AppGlobals.context;
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            return manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // Without ACCESS_NETWORK_STATE nothing can be known.
            Logger.w(TAG, "no network state permission", e);
            return null;
        }
    }

    // ------------------------------------------------------------------ toasts

    /** Shows a short toast with the text of a string resource, from any thread. */
    public static void showToast(int resId) {
        Context context = AppGlobals.context;
        if (context == null) {
            return;
        }
        showToast(context.getString(resId));
    }

    /** Shows a short toast with the text, from any thread. Empty text shows nothing. */
    public static void showToast(final String text) {
        if (TextUtils.isEmpty(text) || AppGlobals.context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastNow(text);
        } else {
            MainThread.handler.post(new Runnable() {
                @Override
                public void run() {
                    showToastNow(text);
                }
            });
        }
    }

    private static void showToastNow(String text) {
        Toast.makeText(AppGlobals.context, text, Toast.LENGTH_SHORT).show();
    }

    // -------------------------------------------------------------- packages

    /** Whether a package of this name is installed. */
    public static boolean isAppInstalled(String packageName) {
        Context context = AppGlobals.context;
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the system installer for the APK at {@code path}. With {@code verify} the archive is
     * read first and refused when it cannot be parsed or holds another package than
     * {@code packageName}. Unless {@code silent}, a failure is shown as a toast. From Android 7 the
     * file is handed over through the app's FileProvider ({@code <package>.fileprovider}).
     *
     * @return whether the installer was started
     */
    public static boolean installApk(String path, String packageName, boolean verify, boolean silent) {
        Context context = AppGlobals.context;
        if (context == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File apk = new File(path);
        if (!apk.isFile()) {
            Logger.w(TAG, "apk missing", path);
            return installFailed(silent, R.string.utils_install_apk_missing);
        }
        if (verify) {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
            if (info == null || (!TextUtils.isEmpty(packageName) && !packageName.equals(info.packageName))) {
                Logger.w(TAG, "apk invalid", path, packageName);
                return installFailed(silent, R.string.utils_install_apk_invalid);
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            } catch (IllegalArgumentException e) {
                Logger.w(TAG, "apk not shareable", path, e);
                return installFailed(silent, R.string.utils_install_apk_failed);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Logger.w(TAG, "no installer", e);
            return installFailed(silent, R.string.utils_install_apk_failed);
        }
    }

    private static boolean installFailed(boolean silent, int messageRes) {
        if (!silent) {
            showToast(messageRes);
        }
        return false;
    }

    /** The activity in front of this app's own tasks; null when it has none. */
    public static ComponentName getTopComponent() {
        ActivityManager am = (ActivityManager) AppGlobals.context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return tasks.isEmpty() ? null : tasks.get(0).topActivity;
    }

    // ----------------------------------------------------------------- display

    /** Converts dp to whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Paints the status bar in the given color (a color value, not a resource id). */
    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    // ------------------------------------------------------------ byte sizes

    /**
     * The size in gigabytes with two decimals, without a unit (the caller adds "GB"). With
     * {@code decimal} a gigabyte is 1000^3 bytes, else 1024^3.
     */
    public static String toGbString(long bytes, boolean decimal) {
        double gb = decimal ? 1000d * 1000d * 1000d : GB;
        return String.format(Locale.US, "%.2f", bytes / gb);
    }

    /**
     * The size with the fitting unit (B, KB, MB, GB), such as "512B", "12.3MB" or "1.50GB". With
     * {@code decimal} the units step by 1000, else by 1024.
     */
    public static String formatSize(long bytes, boolean decimal) {
        double step = decimal ? 1000d : 1024d;
        if (bytes < step) {
            return bytes + "B";
        }
        double kb = bytes / step;
        if (kb < step) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / step;
        if (mb < step) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / step);
    }

    // ------------------------------------------------------------------ lists

    /** A read-only list of the items, in order. */
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return Collections.unmodifiableList(arrayListOf(items));
    }

    /** A new, changeable ArrayList of the items, in order. */
    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... items) {
        ArrayList<T> list = new ArrayList<>();
        if (items != null) {
            list.addAll(Arrays.asList(items));
        }
        return list;
    }
}
