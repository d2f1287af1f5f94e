package com.ludashi.function.battery.activity;

import com.ludashi.function.battery.BatteryHistory;

/**
 * The charge history: every charging session the app recorded, with its levels and length.
 */
public class BaseBatteryHistoryActivity extends BaseMonitorBatteryHistoryActivity {

    @Override
    public String getHistoryKey() {
        return BatteryHistory.KEY_CHARGE;
    }
}
