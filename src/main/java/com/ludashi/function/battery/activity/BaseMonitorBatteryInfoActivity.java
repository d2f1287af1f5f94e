/*
 * Builds "label: value" rows in code from the sticky ACTION_BATTERY_CHANGED status, read once at
 * creation, so the values do not refresh while the page stays open. Capacity comes from the
 * running BatteryWatcher when there is one, otherwise from a new BatteryCapacity. The last-charge
 * line reuses the history page's formatting for the newest KEY_CHARGE record, and subclasses
 * decide through isFeatureEnabled whether it appears.
 */
package com.ludashi.function.battery.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;
import com.ludashi.function.battery.BatteryHistory;

import org.json.JSONObject;

import java.util.List;

import battery.BatteryCapacity;
import module.common.function.battery.monitor.BatteryWatcher;

/**
 * The battery info page: level, charging state, health, temperature, voltage, technology and
 * capacity, as the system reports them. With the feature on it also shows the last charge the
 * app recorded.
 */
public abstract class BaseMonitorBatteryInfoActivity extends BaseFrameActivity {

    public LinearLayout infoList;

    /** Whether the page shows the recorded charge history too. */
    public abstract boolean isFeatureEnabled();

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_battery_info);
        infoList = findViewById(R.id.ll_battery_info);
        TextView lastCharge = findViewById(R.id.tv_battery_last_charge);
        // A null receiver only returns the current sticky status and registers nothing, so nothing
        // needs unregistering. A null status skips these rows, leaving only the capacity row.
        Intent status = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (status != null) {
            addRow(R.string.battery_level, BatteryWatcher.levelOf(status) + "%");
            boolean charging = status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
            addRow(R.string.battery_state, getString(charging ? R.string.battery_charging : R.string.battery_not_charging));
            // Any health other than good, including a missing extra read as 0, is shown as bad.
            addRow(R.string.battery_health, getString(status.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)
                    == BatteryManager.BATTERY_HEALTH_GOOD ? R.string.battery_health_good : R.string.battery_health_bad));
            // Temperature arrives in tenths of a degree: 315 becomes 31.5℃.
            addRow(R.string.battery_temperature, status.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f + "℃");
            addRow(R.string.battery_voltage, status.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + "mV");
            String technology = status.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            addRow(R.string.battery_technology, technology == null ? "-" : technology);
        }
        BatteryCapacity capacity = BatteryWatcher.instance != null ? BatteryWatcher.instance.capacity : new BatteryCapacity();
        addRow(R.string.battery_capacity, Math.round(capacity.getCapacity()) + "mAh");
        List<JSONObject> charges = BatteryHistory.get(BatteryHistory.KEY_CHARGE);
        // Index 0 is the newest charge because BatteryHistory adds new records at the front.
        if (isFeatureEnabled() && !charges.isEmpty()) {
            lastCharge.setText(BaseMonitorBatteryHistoryActivity.describe(charges.get(0)));
            lastCharge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rows are appended in call order, so infoList must already be set. The 12 padding is in
     * pixels.
     */
    private void addRow(int label, String value) {
        TextView row = new TextView(this);
        row.setText(getString(label) + ": " + value);
        row.setPadding(0, 12, 0, 12);
        infoList.addView(row);
    }
}
