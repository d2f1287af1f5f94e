package app.base.function.permission.check;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.framework.base.storage.Prefs;
import appbase.env.runtime.global.AppGlobals;
import framework.utils.log.Logger;
import lib.core.common.utils.UsageStatsUtils;

/**
 * What the device allows and is: the app's permission state, whether it is a limited (low-RAM)
 * device on which the heavy "super" features are hidden, whether the phone was just cooled, its
 * identifiers, and whether its network looks tampered with (VPN or proxy).
 */
public final class DeviceUtils {

    private static final String TAG = "DeviceUtils";

    /**
     * Prefs key (default file) of the time, in ms since the epoch, when phone cooling last
     * finished. The cooling snow screen and the one-key cooling shortcut write it once they have
     * stopped the background apps; {@link #isRecentlyCooled()} reads it.
     */
    public static final String KEY_LAST_COOLING_TIME = "last_cooling_time";

    /** How long after cooling the phone counts as freshly cooled. */
    private static final long RECENT_COOLING_WINDOW = 5 * 60 * 1000L;

    /** The runtime permissions the cleaner needs: storage, to scan and delete files. */
    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    private DeviceUtils() {
    }

    // ------------------------------------------------------------ permissions

    /** Whether every runtime permission the app needs (storage) is granted. */
    public static boolean hasPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        Context context = AppGlobals.context;
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the app has all it asks the user for: the runtime permissions and, from Android 8,
     * usage access too.
     */
    public static boolean isPermissionComplete() {
        if (!hasPermissions()) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || UsageStatsUtils.hasPermission(AppGlobals.context);
    }

    // ------------------------------------------------------ feature visibility

    /** Whether this is a limited device: the system flags it as low-RAM. */
    public static boolean isLimitedDevice() {
        ActivityManager am = (ActivityManager) AppGlobals.context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    /** Whether the "super" entries (super clean, super cooling) are hidden: on limited devices. */
    public static boolean shouldHideSuperEntry() {
        return isLimitedDevice();
    }

    /** Whether super cooling is hidden: on limited devices, and while the phone is freshly cooled. */
    public static boolean shouldHideSuperCooling() {
        return isLimitedDevice() || isRecentlyCooled();
    }

    /** Whether phone cooling finished within the last 5 minutes. */
    public static boolean isRecentlyCooled() {
        long last = Prefs.getLong(KEY_LAST_COOLING_TIME, 0L);
        long elapsed = System.currentTimeMillis() - last;
        return last > 0 && elapsed >= 0 && elapsed < RECENT_COOLING_WINDOW;
    }

    // ------------------------------------------------------------ identifiers

    /**
     * The IMEI when READ_PHONE_STATE is granted and the system still hands it out (not from
     * Android 10 on for ordinary apps); "" otherwise.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        try {
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            Logger.w(TAG, "imei unreadable", e);
            return "";
        }
    }

    /** The device's Android ID, stable per app signing key and user; "" when unavailable. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    // ---------------------------------------------------------------- network

    /** Whether the network looks tampered with: an HTTP proxy is set or traffic goes through a VPN. */
    public static boolean isNetworkAbnormal(Context context) {
        if (!TextUtils.isEmpty(System.getProperty("http.proxyHost"))) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.getType() == ConnectivityManager.TYPE_VPN;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return cm.getDefaultProxy() != null || caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * Whether the task page's refresh button is hidden: while there is no connected network,
     * reloading could only replace the page with an error.
     */
    public static boolean isRefreshHidden(Context context) {
        ConnectivityManager cm = (ConnectivityManager) AppGlobals.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }
}
