/*
 * Battery callback that records battery actions as events under the battery category. On request
 * it also sends the default power intent after a delay.
 */
package app.services;

import androidx.annotation.NonNull;

import com.galneto.cleaner.business.battery.BatteryPowerService;

import framework.thread.MainThread;
import app.framework.function.power.monitor.BatteryCallback;
import core.framework.function.stats.EventTracker;

public class BatteryStatsReporter implements BatteryCallback
{
    public void scheduleBatteryHandling() {
        // Posted to the main-thread handler, so sendDefaultPowerIntent runs on the main thread
        // 3000 ms later, not at once.
        MainThread.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BatteryPowerService.sendDefaultPowerIntent();
            }
        }, 3000L);
    }

    public void reportEvent(@NonNull String action) {
        EventTracker.getInstance().onEvent("battery", action);
    }
}
