package app.speed.check;

import android.os.Build;

import appbase.env.runtime.global.AppGlobals;
import lib.cleaner.core.business.cooling.config.CoolingConfig;
import lib.core.common.utils.UsageStatsUtils;

/**
 * Whether the one-key entries can do their job on this device.
 */
public final class RecentTaskChecker {

    private RecentTaskChecker() {
    }

    /**
     * One-key speed closes the apps that ran recently; from Android 8 it can only see them with
     * usage access.
     */
    public static boolean shouldHideSpeedEntry() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !UsageStatsUtils.hasPermission(AppGlobals.context);
    }

    /**
     * One-key cooling is hidden while the cooling tools are switched off.
     */
    public static boolean shouldHideCoolingEntry() {
        return CoolingConfig.isDisabled();
    }
}
