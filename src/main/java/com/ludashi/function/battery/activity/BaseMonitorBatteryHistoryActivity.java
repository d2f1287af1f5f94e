package com.ludashi.function.battery.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;
import com.ludashi.function.battery.BatteryHistory;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import appbase.env.runtime.global.AppGlobals;

/**
 * A list of the battery history the app recorded under one key (extra "'KEY"; the level samples
 * when absent), newest first, or a note when there is none.
 */
public class BaseMonitorBatteryHistoryActivity extends BaseFrameActivity {

    public static final String EXTRA_KEY = "'KEY";

    public ListView listView;

    /** The history key this page lists. */
    public String getHistoryKey() {
        String key = getIntent().getStringExtra(EXTRA_KEY);
        return key == null ? BatteryHistory.KEY_LEVEL : key;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_battery_history);
        listView = findViewById(R.id.lv_battery_history);
        List<String> rows = new ArrayList<>();
        for (JSONObject record : BatteryHistory.get(getHistoryKey())) {
            rows.add(describe(record));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        findViewById(R.id.tv_battery_history_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** One line of a record: a charge ("time from% → to% minutes") or a level sample. */
    public static String describe(JSONObject record) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        if (record.has("start")) {
            long start = record.optLong("start");
            long minutes = (record.optLong("end") - start) / 60_000L;
            return AppGlobals.context.getString(R.string.battery_history_charge, format.format(new Date(start)),
                    record.optInt("startLevel"), record.optInt("endLevel"), minutes);
        }
        return AppGlobals.context.getString(record.optBoolean("charging")
                        ? R.string.battery_history_level_charging : R.string.battery_history_level,
                format.format(new Date(record.optLong("time"))), record.optInt("level"));
    }
}
