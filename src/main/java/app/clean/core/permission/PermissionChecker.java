package app.clean.core.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.galneto.extreme.R;

import app.lockscreen.banner.AppHelper;

/**
 * Asks for usage access, which the junk scan needs from Android 8; once the user comes back with
 * it granted, check() tells the callback.
 */
public class PermissionChecker {

    public interface Callback {
        void onPermissionChecked();
    }

    public Callback callback;
    /** Whether a hint is shown over the settings page. */
    public boolean showGuide = true;
    private final Context context;
    private boolean requested;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    private boolean granted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || AppHelper.checkUsageStatsOp(null);
    }

    /** Opens the usage-access settings when access is missing; true means not yet granted. */
    public boolean requestIfNeeded() {
        if (granted()) {
            return false;
        }
        requested = true;
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            if (showGuide) {
                Toast.makeText(context, R.string.clean_sdk_usage_guide, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            requested = false;
        }
        return true;
    }

    /** After a request, tells the callback once access has been granted. */
    public void check() {
        if (requested && granted()) {
            requested = false;
            if (callback != null) {
                callback.onPermissionChecked();
            }
        }
    }
}
