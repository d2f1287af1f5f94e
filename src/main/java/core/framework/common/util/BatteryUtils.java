package core.framework.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.lang.reflect.Method;

import appbase.env.runtime.global.AppGlobals;
import framework.utils.log.Logger;

/**
 * Battery facts of the device: its design capacity and its current charge level.
 */
public final class BatteryUtils {

    private static final String TAG = "BatteryUtils";
    private static final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

    private BatteryUtils() {
    }

    /**
     * The battery's design capacity in mAh, as the platform's power profile gives it (read by
     * reflection, since PowerProfile is not public API). 0 when it cannot be read.
     */
    public static double getDefaultCapacity() {
        Context context = AppGlobals.context;
        if (context == null) {
            return 0;
        }
        try {
            Class<?> profileClass = Class.forName(POWER_PROFILE_CLASS);
            Object profile = profileClass.getConstructor(Context.class).newInstance(context);
            double capacity = 0;
            try {
                Method getCapacity = profileClass.getMethod("getBatteryCapacity");
                capacity = ((Number) getCapacity.invoke(profile)).doubleValue();
            } catch (NoSuchMethodException e) {
                // Older profiles only answer through the generic lookup.
                Method getAveragePower = profileClass.getMethod("getAveragePower", String.class);
                capacity = ((Number) getAveragePower.invoke(profile, "battery.capacity")).doubleValue();
            }
            return capacity > 0 ? capacity : 0;
        } catch (Throwable e) {
            Logger.w(TAG, "battery capacity unreadable", e);
            return 0;
        }
    }

    /**
     * The current charge level in percent (0-100): from the sticky battery broadcast, else from
     * BatteryManager. 0 when neither answers.
     */
    public static int getLevel() {
        Context context = AppGlobals.context;
        if (context == null) {
            return 0;
        }
        try {
            Intent status = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (status != null) {
                int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                if (level >= 0 && scale > 0) {
                    return Math.min(100, Math.round(level * 100f / scale));
                }
            }
        } catch (RuntimeException e) {
            Logger.w(TAG, "battery broadcast unreadable", e);
        }
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (manager != null) {
            int capacity = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            if (capacity >= 0 && capacity <= 100) {
                return capacity;
            }
        }
        return 0;
    }
}
