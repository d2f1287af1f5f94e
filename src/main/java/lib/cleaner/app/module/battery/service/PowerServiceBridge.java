package lib.cleaner.app.module.battery.service;

import android.content.Intent;

import com.ludashi.function.battery.BaseBatteryPowerService;

import appbase.env.runtime.global.AppGlobals;
import framework.utils.log.Logger;

/**
 * Hands intents to the power service and tells whether it runs.
 */
public final class PowerServiceBridge {

    private PowerServiceBridge() {
    }

    /** Starts the service with the intent; a start the system refuses (app in background) is logged. */
    public static void sendIntent(Intent intent) {
        try {
            AppGlobals.context.startService(intent);
        } catch (RuntimeException e) {
            Logger.w("battery", "power service not started", e);
        }
    }

    public static boolean isRunning() {
        return BaseBatteryPowerService.running;
    }
}
