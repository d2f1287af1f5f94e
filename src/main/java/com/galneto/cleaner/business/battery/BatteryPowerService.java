/*
 * Sends state intents to this battery-notification service through PowerServiceBridge. Each helper
 * builds its intent with createPowerIntent, which tags it with KEY_STATE, and the helpers differ
 * only in the check made before sending. startPowerMonitor picks the hide or show state from
 * AppHelper.isAnyToolInstalled(). The two running-only helpers act only while the bridge reports
 * the service as running.
 */
package com.galneto.cleaner.business.battery;

import android.content.Intent;
import android.os.Build;

import com.ludashi.function.battery.BaseBatteryPowerService;

import appbase.env.runtime.global.AppGlobals;
import lib.cleaner.app.module.battery.service.PowerServiceBridge;
import app.lockscreen.banner.AppHelper;
import app.framework.base.storage.Prefs;

/*
电量相关的通知服务
     */
public class BatteryPowerService extends BaseBatteryPowerService {

    public static void startPowerMonitor() {
        // Sends only while the boolean stored under this key in the "batteryMonitor" prefs is
        // false.
        if (!Prefs.getBoolean("sp_setting_notify_monitorpower_enable", "batteryMonitor")) {
            PowerServiceBridge.sendIntent(createPowerIntent(AppHelper.isAnyToolInstalled() ? STATE_HIDE : STATE_SHOW));
        }
    }

    public static Intent createPowerIntent(int state) {
        return new Intent(AppGlobals.context, BatteryPowerService.class).putExtra(KEY_STATE, state);
    }

    public static void sendPowerIntent(int state) {
        Intent intent = createPowerIntent(state);
        // Android 8.0 以下，或 isAnyToolInstalled 为真时才发送
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || AppHelper.isAnyToolInstalled()) {
            PowerServiceBridge.sendIntent(intent);
        }
    }

    public static void sendPowerIntentIfRunning() {
        if (PowerServiceBridge.isRunning()) {
            Intent intent = createPowerIntent(STATE_SHOW);
            PowerServiceBridge.sendIntent(intent);
        }
    }

    /**
     * Unlike sendPowerIntentIfRunning, this goes through sendPowerIntent, so the SDK-version and
     * installed-tool check also applies.
     */
    public static void sendDefaultPowerIntent() {
        if (PowerServiceBridge.isRunning()) {
            BatteryPowerService.sendPowerIntent(STATE_SHOW);
        }
    }
}
