/*
 * Monitor battery-info screen that always reports its feature as disabled to the base activity by
 * returning false.
 */
package com.galneto.cleaner.business.battery.activity;

import com.ludashi.function.battery.activity.BaseMonitorBatteryInfoActivity;

public class MonitorBatteryInfoActivity extends BaseMonitorBatteryInfoActivity {
    @Override
    public boolean isFeatureEnabled() {
        return false;
    }
}
