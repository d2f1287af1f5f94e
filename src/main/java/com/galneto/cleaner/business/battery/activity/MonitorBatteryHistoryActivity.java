/*
 * Opens the monitor battery-history screen and passes a caller-supplied key as an extra.
 */
package com.galneto.cleaner.business.battery.activity;

import android.content.Context;
import android.content.Intent;

import com.ludashi.function.battery.activity.BaseMonitorBatteryHistoryActivity;

public class MonitorBatteryHistoryActivity extends BaseMonitorBatteryHistoryActivity {
    // 启动这个Activity
    public static void launchWithKey(Context context, String key) {
        Intent intent = new Intent(context, MonitorBatteryHistoryActivity.class);
        // The extra name is the literal "'KEY", quote included, so the reading side must use
        // exactly the same string.
        intent.putExtra("'KEY", key);
        context.startActivity(intent);
    }
}
